package raldezo.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ads.list.AdListFragment;
import ads.list.Publisher;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.graphics.ColorUtils;

import com.anythink.basead.ui.IndexedClickListener;
import com.google.android.gms.internal.measurement.MiscUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.bridge.ArrayBase;

import json.JsonUtils;

import org.json.JSONObject;

import raldezo.pin.Keypad;

import qt.door.R;

import app.ui.ImageLoadCallback;
import app.ui.PaddingItemDecoration;
import app.ui.UiHelper;

import app.utils.CommonUtils;

public class PinGridFragment extends AdListFragment implements Publisher {

	@Override
	public final RecyclerView.Adapter createBaseAdapter(Context context) {
		return new PinKeypadAdapter(context);
	}

	@Override
	public final int computeSpanCount(RecyclerView recyclerView) {
		// The column count is the second value measureView returns for one inflated cell.
		return UiHelper.measureView(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.kt, recyclerView, false))[1];
	}

	@Override
	public final void configureRecyclerView(RecyclerView recyclerView) {
		super.configureRecyclerView(recyclerView);

		recyclerView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		recyclerView.addItemDecoration(new PaddingItemDecoration(recyclerView,
				CommonUtils.dpToPxRounded(recyclerView.getContext(), 8)));

		// Stores 80dp in pixels on the list under the actionUp tag.
		recyclerView.setTag(R.id.actionUp, CommonUtils.dpToPxRounded(recyclerView.getContext(), 80));
	}

	@Override
	public final void flush() {
		MiscUtils.releaseShownAd();
	}

	@Override
	public final void subscribe(androidx.fragment.app.FragmentActivity activity) {
		MiscUtils.preloadNativeAd(activity);
	}

	@Override
	public final View onCreateView(
					LayoutInflater inflater,
					ViewGroup container,
					Bundle savedInstanceState
	) {
		Context context = inflater.getContext();
		RecyclerView recyclerView = new RecyclerView(new ContextThemeWrapper(context, R.style.VerticalScrollbars), null);
		UiHelper.setupListContainer(recyclerView);

		CoordinatorLayout coordinator = (CoordinatorLayout) UiHelper.inflateToolbarPage(
				this, inflater, container, R.layout.ct, recyclerView, R.string.syk, null);

		FloatingActionButton fab = new FloatingActionButton(coordinator.getContext(), null);
		fab.setImageResource(R.drawable.ic_save);
		CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.END | Gravity.BOTTOM;
		int margin = CommonUtils.dpToPxRounded(coordinator.getContext(), 16);
		params.setMargins(margin, margin, margin, margin);
		coordinator.addView(fab, params);
		fab.setOnClickListener(new IndexedClickListener(14, this));

		return coordinator;
	}

	@Override
	public final JSONObject toJson() {
		return JsonUtils.build("l", "Cc3iA");
	}

	public static void loadImage(Keypad keypad, String patternId) {
		// Resets the state tag to 0, so PinKeypadAdapter ignores taps on this cell until the tag
		// changes.
		keypad.setTag(R.id.button2, 0);
		ImageLoadCallback callback = new ImageLoadCallback(keypad, 2);
		ArrayBase.getPicasso(keypad.getContext()).load("file:///android_asset/" + patternId)
				// A fresh request must not have a placeholder yet, because the kb drawable is set as the
				// placeholder next.
				.placeholder(R.drawable.kb).into(callback);
		// The keypad keeps a reference to the callback under R.id.text.
		keypad.setTag(R.id.text, callback);
	}

	public static void setHighlighted(Keypad keypad, boolean isSelected) {
		// Selected cells get the primary color at alpha 51 of 255 (about 20%). Other cells get a
		// transparent background.
		keypad.setBackgroundColor(isSelected ?
				ColorUtils.setAlphaComponent(CommonUtils.getThemeColor(keypad.getContext(), R.attr.colorPrimary), 51) : 0);
	}

}
