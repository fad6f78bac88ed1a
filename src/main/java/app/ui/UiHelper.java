/*
 * Static helpers for building pages: list and scroll containers wired for an AppBarLayout,
 * inflation that installs window inset listeners, a toolbar page with title, up button and menu, a
 * two-action clickable text, and small child lookup, measuring and removal utilities. The
 * android.R.id.list id is the shared contract: setupListContainer assigns it, and the inflate
 * methods look it up to attach their inset handling.
 */
package app.ui;

import app.audio.InsetsCallback;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.MenuProvider;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;

import qt.door.R;

import app.utils.CommonUtils;

import helpers.TextResources;

public abstract class UiHelper {

    public static void setupListContainer(ViewGroup viewGroup) {
        // ScrollingViewBehavior makes the container lay out below, and scroll with, an
        // AppBarLayout in the same CoordinatorLayout; clipping is off so children can draw into
        // the padding area.
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        viewGroup.setId(android.R.id.list);
        viewGroup.setClipChildren(false);
        viewGroup.setClipToPadding(false);
        viewGroup.setLayoutParams(layoutParams);
    }

    /**
     * The layout must hold a view with id android.R.id.list; insetEdges becomes its InsetsListener
     * mode, 1 for the top margin and 2 for the IME bottom margin.
     */
    public static ViewGroup inflateList(LayoutInflater inflater, ViewGroup container, int layoutRes, int insetEdges) {
        ViewGroup root = (ViewGroup) inflater.inflate(layoutRes, container, false);
        View list = root.findViewById(android.R.id.list);
        InsetsListener listener = new InsetsListener(insetEdges);
        ViewCompat.setOnApplyWindowInsetsListener(list, listener);
        return root;
    }

    public static ViewGroup inflateToolbarPage(Fragment fragment, LayoutInflater inflater,
                                               ViewGroup container, int layoutRes, Object content, Integer title,
                                               MenuProvider listener) {
        // The layout must contain R.id.coordinator holding R.id.toolbar, and the content must
        // bring a view with id android.R.id.list.
        ViewGroup root = (ViewGroup) inflater.inflate(layoutRes, container, false);
        ViewGroup coordinator = (ViewGroup) root.findViewById(R.id.coordinator);
        Toolbar toolbar = (Toolbar) coordinator.findViewById(R.id.toolbar);
        // content is either a ready view or a layout resource id
        if (content instanceof View) {
            coordinator.addView((View) content);
        } else {
            inflater.inflate(((Integer) content).intValue(), coordinator, true);
        }

        View list = coordinator.findViewById(android.R.id.list);
        InsetsCallback insetsCallback = new InsetsCallback(6, toolbar);
        ViewCompat.setOnApplyWindowInsetsListener(list, insetsCallback);
        toolbar.setTitle(TextResources.resolveText(root.getContext(), title));
        // An up button appears only when the activity's fragment back stack is non-empty; the
        // theme's homeAsUpIndicator drawable is read and the TypedArray recycled before the
        // drawable is used.
        if (fragment.requireActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            TypedArray array = CommonUtils.obtainThemeAttribute(root.getContext(), R.attr.homeAsUpIndicator);
            Drawable drawable = array.getDrawable(0);
            array.recycle();
            toolbar.setNavigationIcon(drawable);
            toolbar.setNavigationOnClickListener(new com.anythink.basead.ui.IndexedClickListener(4, fragment));
        }

        if (listener != null) {
            // The menu is built once here, and item clicks are forwarded to the provider's
            // onMenuItemSelected.
            listener.onCreateMenu(toolbar.getMenu(), new MenuInflater(root.getContext()));
            toolbar.setOnMenuItemClickListener(listener::onMenuItemSelected);
        }

        return root;
    }

    public static SpannableString buildActionText(Context context, Integer leftTextId, View.OnClickListener leftAction,
                                                  Integer rightTextId, View.OnClickListener rightAction) {
        CharSequence left = TextResources.resolveText(context, leftTextId);
        CharSequence right = TextResources.resolveText(context, rightTextId);
        // With left "Yes" and right "No" the text is "Yes | No": end 8, leftEnd 3 and rightStart
        // 6, so [0,3) and [6,8) are clickable and the separator [3,6) is gray. Clicks only reach
        // the spans once the TextView has a LinkMovementMethod, as makeLinkable sets.
        SpannableString spannable = new SpannableString(TextUtils.concat(left, " | ", right));
        int end = spannable.length();
        int leftEnd = left.length();
        int rightStart = end - right.length();

        spannable.setSpan(new SpanClickAction(0, leftAction), 0, leftEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.GRAY), leftEnd, rightStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new SpanClickAction(1, rightAction), rightStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static View findChildById(ConstraintLayout layout, int id) {
        // Only direct children are checked; the first match wins, and null means none.
        for (int i = 0; i < layout.getChildCount(); i = i + 1) {
            View child = layout.getChildAt(i);
            if (child.getId() == id) {
                return child;
            }
        }

        return null;
    }

    public static View findChildByTag(ViewGroup parent, String tag, boolean fromEnd) {
        for (int i = 0; i < parent.getChildCount(); i = i + 1) {
            // With three children and fromEnd true, i = 0, 1, 2 visits indexes 2, 1, 0, so the
            // last match is returned; a null child tag never matches, but tag itself must be
            // non-null.
            int index = fromEnd ? parent.getChildCount() - 1 - i : i;
            View child = parent.getChildAt(index);
            if (tag.equals(child.getTag())) {
                return child;
            }
        }

        return null;
    }

    public static int[] measureView(View view) {
        // UNSPECIFIED in both directions lets the view report its preferred size, returned as
        // {width, height}.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    public static void removeFromParent(View child) {
        if (child != null) {
            // Null children and detached views are ignored; the parent is assumed to be a
            // ViewGroup.
            ViewGroup parent = (ViewGroup) child.getParent();
            if (parent != null) {
                parent.removeView(child);
            }
        }
    }

    public static void makeLinkable(TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The link highlight is the theme's primary colour at alpha 153 of 255.
        textView.setHighlightColor(ColorUtils.setAlphaComponent(CommonUtils.getThemeColor(textView.getContext(), R.attr.colorPrimary), 153));
        textView.setOnClickListener(null);
    }

    public static NestedScrollView createScrollContainer(Context context) {
        NestedScrollView scrollView = new NestedScrollView(new ContextThemeWrapper(context, R.style.VerticalScrollbars), null);
        setupListContainer(scrollView);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A NestedScrollView takes one direct child, so content goes into this vertical
        // LinearLayout, reachable as the scroll view's child 0.
        scrollView.addView(layout);
        return scrollView;
    }
}
