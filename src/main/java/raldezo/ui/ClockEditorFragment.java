package raldezo.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.AppUtils;
import com.google.android.gms.internal.measurement.MiscUtils;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.gallery.DialogClickListener;
import app.bridge.CallbackAdapter;
import ads.list.BackPressListener;
import ads.list.Publisher;
import io.FileIo;
import media.FontSource;
import storage.ClockSettings;
import typeface.FontUtils;
import app.utils.CommonUtils;
import app.ui.ColorInputWatcher;
import app.ui.ColorPicker;
import app.ui.UiHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import raldezo.app.LockerApp;
import raldezo.base.ext.Clock;

public class ClockEditorFragment extends Fragment implements View.OnClickListener, BackPressListener, Publisher {

    public boolean dirty;
    public HashMap pendingValues;
    public boolean layoutListened;

    public static void saveSettings(ClockEditorFragment fragment) {
        View view = fragment.getView();
        if (view == null) return;

        if (fragment.dirty) {
            Clock clock = (Clock) view.findViewById(qt.door.R.id.clock);
            HashMap pendingValues = fragment.pendingValues;
            final View root = (View) clock.getParent();
            // In the clock's order: time, date, AM/PM
            int[] allControlIds = clock.getReferencedIds();
            TextView dateLabel = root.findViewById(allControlIds[0]);
            TextView timeLabel = root.findViewById(allControlIds[1]);
            TextView amLabel = root.findViewById(allControlIds[2]);
            final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) dateLabel.getLayoutParams();

            JSONObject settings;
            try {
                settings = new JSONObject()
                        .put("h", params.horizontalBias)
                        .put("v", params.verticalBias)

                        .put("c0", dateLabel.getCurrentTextColor())
                        .put("s0", dateLabel.getTextSize())
                        .put("dp", clock.getDatePosition())
                        .put("df", clock.getDateFormat())

                        .put("c1", timeLabel.getCurrentTextColor())
                        .put("s1", timeLabel.getTextSize())
                        .put("ap", clock.getAmPosition())
                        .put("24", (clock.use24Hour != null ?
                                clock.use24Hour.booleanValue() :
                                DateFormat.is24HourFormat(clock.getContext())))

                        .put("c2", amLabel.getCurrentTextColor())
                        .put("s2", amLabel.getTextSize())
                ;
                ClockSettings.writeFont(dateLabel, pendingValues, "tt", settings);
                ClockSettings.writeFont(timeLabel, pendingValues, "t1", settings);
                ClockSettings.writeFont(amLabel, pendingValues, "t2", settings);

                FileIo.writeFile(new File(clock.getContext().getFilesDir(), "clock.json"),
                        settings.toString().getBytes(StandardCharsets.UTF_8), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MiscUtils.closePage(fragment, fragment);
    }

    public final void showOptionsDialog(int focusedViewId) {
        if (!isStateSaved()) {
            DialogFragment f = new OptionsDialogFragment();
            CallbackAdapter.setFragmentArguments(f, "id", focusedViewId);
            f.show(getChildFragmentManager(), null);
        }
    }

    @Override
    public final void flush() {
        MiscUtils.releaseShownAd();
    }

    @Override
    public final void subscribe(androidx.fragment.app.FragmentActivity callback) {
        MiscUtils.preloadNativeAd(callback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtils.setFullScreen(this, true);
        return inflater.inflate(qt.door.R.layout.clk,container,false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        AppUtils.setFullScreen(this, false);
        pendingValues = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ImageView image = (ImageView) view.findViewById(qt.door.R.id.image);
        LockerApp.get(image.getContext());
        image.setImageDrawable(
                new ColorDrawable(0xFF888888));
        Clock clock = view.findViewById(qt.door.R.id.clock);
        ClockSettings.readFonts(clock, pendingValues = new HashMap<>());
        for (int id_ : clock.getReferencedIds()) {
            view.findViewById(id_).setOnClickListener(this);
        }
        view.setOnClickListener(this);

        if (!layoutListened) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(
                    new LayoutClickListener(this, view));
        }

        dirty = false;
    }

    @Override
    public boolean onBackPressed() {
        if (dirty) {
            new ConfirmResetDialogFragment().show(getChildFragmentManager(), null);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (!getChildFragmentManager().getFragments().isEmpty()) return;

        int id_ = v.getId();
        if (id_ == -1) id_ = qt.door.R.id.time;
        showOptionsDialog(id_);
    }

    public static class ConfirmResetDialogFragment extends DialogFragment {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            ClockEditorFragment fragment = (ClockEditorFragment) getParentFragment();
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(qt.door.R.string.dtq);
            builder.setNegativeButton(qt.door.R.string.dtd, new BackStackPopListener(activity, fragment));
            builder.setPositiveButton(qt.door.R.string.save, new DialogClickListener(5, fragment));
            return builder.create();
        }
    }

    public static class OptionsDialogFragment extends BaseClockDialogFragment
            implements AdapterView.OnItemClickListener {

        @Override
        public final ViewGroup createContentView() {
            ViewGroup content = (ViewGroup) getLayoutInflater().inflate(
                    qt.door.R.layout.clks, null);
            MaterialButtonToggleGroup toggleGroup =
                    content.findViewById(qt.door.R.id.group);
            toggleGroup.addOnButtonCheckedListener(new OptionSelectListener(this, content));
            toggleGroup.check(
                    (Integer) getArguments().get("id"));

            content.findViewById(android.R.id.button1).setOnClickListener(
                    new com.anythink.basead.ui.IndexedClickListener(11, this));
            content.findViewById(qt.door.R.id.color).setOnClickListener(
                    new OptionClickListener(this, toggleGroup, 0));
            content.findViewById(qt.door.R.id.size).setOnClickListener(
                    new OptionClickListener(this, toggleGroup, 1));
            content.findViewById(qt.door.R.id.font).setOnClickListener(
                    new OptionClickListener(this, toggleGroup, 2));
            return content;
        }

        public final void setupSpinner(View content, int spinnerId,
                                  String valuesKey, int selectionIndex,
                                  String...values) {
            TextArrayAdapter adapter = new TextArrayAdapter(content.getContext(),
                    android.R.layout.simple_spinner_dropdown_item, values);
            adapter.label = valuesKey;
            AutoCompleteTextView spinner = content.findViewById(spinnerId);
            spinner.setAdapter(adapter);
            if (values.length > 4) {
                spinner.setDropDownHeight((int) (
                        CommonUtils.getThemeDimension(content.getContext(),
                                android.R.attr.listPreferredItemHeightSmall) * 4));
            }
            if (selectionIndex != -1) {
                spinner.setText(values[selectionIndex], false);
            }
            spinner.setOnItemClickListener(this);
            spinner.setOnDismissListener(new DismissListener(0, spinner));
        }

        public final void showFragment(int viewId, Class fragmentClass) {
            if (isStateSaved() ||
                    getParentFragmentManager().getFragments().size() > 1) return;
            try {
                DialogFragment f = (DialogFragment) fragmentClass.newInstance();
                CallbackAdapter.setFragmentArguments(
                        f, "id", viewId);
                f.show(getParentFragmentManager(), null);
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onItemClick(AdapterView parent, View view,
                                int position, long id) {
            ClockEditorFragment fragment = (ClockEditorFragment) getParentFragment();
            if (fragment == null) return;
            View root = fragment.getView();
            if (root == null) return;

            Clock clock = root.findViewById(qt.door.R.id.clock);
            TextArrayAdapter adapter = (TextArrayAdapter) parent.getAdapter();
            if ("df".equals(adapter.label)) {
                clock.setDateFormat(position);
                clock.refresh();
            } else if ("dp".equals(adapter.label)) {
                clock.setDatePosition(position);
                clock.requestLayout();
            } else if ("ap".equals(adapter.label)) {
                clock.setAmPosition(position);
                clock.requestLayout();
            }
            fragment.dirty = true;
        }
    }

    public abstract static class ChoiceDialogFragment extends BaseClockDialogFragment {

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            ClockEditorFragment fragment = (ClockEditorFragment) getParentFragment();
            if (fragment != null) {
                fragment.showOptionsDialog(
                        (Integer) getArguments().get("id"));
            }
        }
    }

    public static class ColorSliderDialogFragment extends ChoiceDialogFragment {

        @Override
        public final ViewGroup createContentView() {
            ViewGroup content = (ViewGroup) getLayoutInflater().inflate(
                    qt.door.R.layout.clks, null);
            content.removeViews(2, content.getChildCount() - 2);
            Context context = content.getContext();
            ColorPicker newChoiceView = new ColorPicker(context, null);
            newChoiceView.setFocusableInTouchMode(true);
            int bottomPadding = (int) CommonUtils.getThemeDimension(context,
                    qt.door.R.attr.listPreferredItemPaddingStart);
            if (newChoiceView.getPaddingBottom() < bottomPadding) {
                newChoiceView.setPaddingRelative(newChoiceView.getPaddingStart(),
                        newChoiceView.getPaddingTop(), newChoiceView.getPaddingEnd(), bottomPadding);
            }
            LayoutInflater.from(context).inflate(qt.door.R.layout.cp, newChoiceView, true);
            newChoiceView.redSeekBar = (SeekBar) newChoiceView.findViewById(qt.door.R.id.rSeekBar);
            newChoiceView.redEdit = (EditText) newChoiceView.findViewById(qt.door.R.id.rEdit);
            newChoiceView.greenSeekBar = (SeekBar) newChoiceView.findViewById(qt.door.R.id.gSeekBar);
            newChoiceView.greenEdit = (EditText) newChoiceView.findViewById(qt.door.R.id.gEdit);
            newChoiceView.blueSeekBar = (SeekBar) newChoiceView.findViewById(qt.door.R.id.bSeekBar);
            newChoiceView.blueEdit = (EditText) newChoiceView.findViewById(qt.door.R.id.bEdit);
            newChoiceView.hexEdit = (EditText) newChoiceView.findViewById(qt.door.R.id.hexEdit);
            newChoiceView.preview = newChoiceView.findViewById(qt.door.R.id.preview);

            // Size the channel and hex fields to fit their widest text
            float margin = CommonUtils.dpToPx(newChoiceView.getContext(), 8);
            newChoiceView.redEdit.setText("888");
            ViewGroup.LayoutParams redParams = newChoiceView.redEdit.getLayoutParams();
            ViewGroup.LayoutParams greenParams = newChoiceView.greenEdit.getLayoutParams();
            ViewGroup.LayoutParams blueParams = newChoiceView.blueEdit.getLayoutParams();
            float textWidth = UiHelper.measureView(newChoiceView.redEdit)[0];
            float padding = 2 * margin;
            int editWidth = (int) (textWidth + padding);
            blueParams.width = editWidth;
            greenParams.width = editWidth;
            redParams.width = editWidth;
            newChoiceView.redEdit.setText("");
            newChoiceView.hexEdit.setText("AAAAAA");
            newChoiceView.hexEdit.getLayoutParams().width =
                    (int) (UiHelper.measureView(newChoiceView.hexEdit)[0] / 6f * 6.5f + padding);
            newChoiceView.hexEdit.setPaddingRelative(0, 0, (int) margin, 0);
            newChoiceView.hexEdit.setText("");

            newChoiceView.redSeekBar.setOnSeekBarChangeListener(newChoiceView);
            newChoiceView.greenSeekBar.setOnSeekBarChangeListener(newChoiceView);
            newChoiceView.blueSeekBar.setOnSeekBarChangeListener(newChoiceView);
            EditText redEdit = newChoiceView.redEdit;
            redEdit.addTextChangedListener(new ColorInputWatcher(newChoiceView, redEdit));
            EditText greenEdit = newChoiceView.greenEdit;
            greenEdit.addTextChangedListener(new ColorInputWatcher(newChoiceView, greenEdit));
            EditText blueEdit = newChoiceView.blueEdit;
            blueEdit.addTextChangedListener(new ColorInputWatcher(newChoiceView, blueEdit));
            EditText hexEdit = newChoiceView.hexEdit;
            hexEdit.addTextChangedListener(new ColorInputWatcher(newChoiceView, hexEdit));

            TypedArray a = context.obtainStyledAttributes(null, qt.door.R.styleable.ColorPicker);
            if (a.hasValue(0)) {
                newChoiceView.setColor(a.getInt(0, 0xFF00FF00));
            }
            a.recycle();
            content.addView(newChoiceView);

            ClockEditorFragment fragment = (ClockEditorFragment) getParentFragment();
            if (fragment == null) return content;

            View root = fragment.getView();
            if (root == null) return content;

            MaterialButtonToggleGroup toggleGroup =
                    content.findViewById(qt.door.R.id.group);
            toggleGroup.addOnButtonCheckedListener(new ToggleSelectionListener(newChoiceView,
                    root, fragment, 0));
            toggleGroup.check((Integer) getArguments().get("id"));
            return content;
        }
    }

    public static class TextInputDialogFragment extends ChoiceDialogFragment {
        public TextView sizeLabel;

        @Override
        public final ViewGroup createContentView() {
            ViewGroup content = (ViewGroup) getLayoutInflater().inflate(
                    qt.door.R.layout.clks, null);
            content.removeViews(2, content.getChildCount() - 2);

            getLayoutInflater().inflate(qt.door.R.layout.cks, content, true);

            ClockEditorFragment fragment = (ClockEditorFragment) getParentFragment();
            if (fragment == null) return content;

            View root = fragment.getView();
            if (root == null) return content;

            EditText newChoiceView = content.findViewById(qt.door.R.id.edit);
            newChoiceView.setOnEditorActionListener(new TextSizeEditorListener(this, fragment));

            MaterialButtonToggleGroup toggleGroup =
                    content.findViewById(qt.door.R.id.group);
            toggleGroup.addOnButtonCheckedListener(new ToggleSelectionListener(this, root,
                    newChoiceView, 1));

            toggleGroup.check((Integer) getArguments().get("id"));

            content.findViewById(qt.door.R.id.chip).setOnClickListener(
                    new TextSizeStepListener(this, newChoiceView, fragment, 0));

            content.findViewById(qt.door.R.id.chip2).setOnClickListener(
                    new TextSizeStepListener(this, newChoiceView, fragment, 1));

            return content;
        }
    }

    public static class FontPickerDialogFragment extends ChoiceDialogFragment
            implements View.OnClickListener {

        public TextView selectedLabel;

        @Override
        public final ViewGroup createContentView() {
            ViewGroup content = (ViewGroup) getLayoutInflater().inflate(
                    qt.door.R.layout.clks, null);
            content.removeViews(2, content.getChildCount() - 2);

            RecyclerView newChoiceView = new RecyclerView(
                    new ContextThemeWrapper(content.getContext(),
                            qt.door.R.style.VerticalScrollbars), null);
            content.addView(newChoiceView);

            content.getContext();
            newChoiceView.setLayoutManager(new LinearLayoutManager(content.getContext()));
            newChoiceView.setHasFixedSize(true);
            newChoiceView.setAdapter(new FontListAdapter(this));

            ClockEditorFragment fragment = (ClockEditorFragment) getParentFragment();
            if (fragment == null) return content;

            View root = fragment.getView();
            if (root == null) return content;

            MaterialButtonToggleGroup toggleGroup =
                    content.findViewById(qt.door.R.id.group);
            toggleGroup.addOnButtonCheckedListener(new FontSelectionListener(this, root,
                    newChoiceView, fragment));
            toggleGroup.check((Integer) getArguments().get("id"));

            // Limit the list to half the screen, in whole rows
            int bodyHeight = root.getHeight();
            FontListAdapter adapter = (FontListAdapter) newChoiceView.getAdapter();
            int itemCount = adapter.getItemCount();
            if (itemCount != 0) {
                int itemHeight = UiHelper.measureView(adapter.createViewHolder(newChoiceView).itemView)[1];
                int maxItems = (int) (bodyHeight * .5f / itemHeight);
                if (itemCount > maxItems) {
                    ViewGroup.LayoutParams params = newChoiceView.getLayoutParams();
                    params.height = maxItems * itemHeight;
                }
            }
            return content;
        }

        @Override
        public void onClick(View v) {
            if (selectedLabel == null) return;

            int position = (Integer) v.getTag();
            RecyclerView c = (RecyclerView) v.getParent();
            FontListAdapter adapter = (FontListAdapter) c.getAdapter();
            FontSource font = ((List<FontSource>) adapter.fonts).get(position);

            FontUtils.applyFont(selectedLabel, font);

            int oldPosition = adapter.selectedIndex;
            if (position != oldPosition) {
                adapter.selectedIndex = position;
                if (oldPosition != -1) {
                    adapter.notifyItemRangeChanged(oldPosition, 1, Integer.valueOf(0));
                }
                if (adapter.selectedIndex != -1) {
                    adapter.notifyItemRangeChanged(adapter.selectedIndex,
                            1, Integer.valueOf(0));
                }
            }

            ClockEditorFragment fragment = (ClockEditorFragment) getParentFragment();
            fragment.pendingValues.put(selectedLabel.getId(), font);
            fragment.dirty = true;
        }
    }

    public static abstract class BaseClockDialogFragment extends DialogFragment {

        public abstract ViewGroup createContentView();

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AppCompatActivity activity = (AppCompatActivity) requireActivity();
            ConstraintHelper clock = getParentFragment().getView().findViewById(qt.door.R.id.clock);
            ViewGroup content = createContentView();
            DraggableDialog builder = new DraggableDialog(activity, 0);
            builder.getWindow().clearFlags(WindowManager.
                    LayoutParams.FLAG_DIM_BEHIND);
            if (clock != null) {
                Window window = builder.getWindow();
                if (window != null) {
                    float densityPixel = CommonUtils.dpToPx(clock.getContext(), 1);
                    View root = (View) clock.getParent();
                    int rootHeight = root.getHeight();
                    int[] allControlIds = clock.getReferencedIds();
                    float top = Float.MAX_VALUE;
                    float bottom = -Float.MAX_VALUE;
                    for (int it : allControlIds) {
                        View viewById = root.findViewById(it);
                        if (viewById.getVisibility() == View.VISIBLE) {
                            float it2 = viewById.getTop();
                            if (it2 < top) {
                                top = it2;
                            }

                            float it3 = viewById.getBottom();
                            if (it3 > bottom) {
                                bottom = it3;
                            }
                        }
                    }
                    float point = top;
                    float f9 = bottom;
                    // Put the dialog on the side of the clock with more room
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    float f10 = (rootHeight - f9);
                    if (point > f10) {
                        if (point > densityPixel * 100) {
                            attributes.y = (int) (rootHeight - point);
                            attributes.gravity = Gravity.BOTTOM;
                        } else {
                            attributes.y = (int) (25 * densityPixel);
                            attributes.gravity = Gravity.TOP;
                        }
                    } else {
                        if (f10 > densityPixel * 100) {
                            attributes.y = (int) f9;
                            attributes.gravity = Gravity.TOP;
                        } else {
                            attributes.y = (int) (48 * densityPixel);
                            attributes.gravity = Gravity.BOTTOM;
                        }
                    }
                    window.setAttributes(attributes);
                }
            }
            builder.setView(content);
            return builder;
        }
    }

}
