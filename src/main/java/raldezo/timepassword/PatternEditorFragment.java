package raldezo.timepassword;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ads.list.AdSource;
import ads.list.NativeAdRenderer;

import androidx.fragment.app.Fragment;

import com.anythink.basead.ui.IndexedClickListener;
import com.google.android.gms.internal.measurement.MiscUtils;

import json.JsonUtils;

import org.json.JSONObject;

import qt.door.R;

import app.ui.UiHelper;

/**
 * Screen for entering a time code. Grid keys feed the display, the panel clears it, and the fab
 * hands the display to SavePatternClickListener.
 */
public class PatternEditorFragment extends Fragment implements NativeAdRenderer {

	static final int TIME_CODE_LENGTH = 8;

	@SuppressWarnings({"ConstantConditions"})
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return UiHelper.inflateList(inflater, container, R.layout.tpm, 1);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		TextView display = view.findViewById(R.id.text);
		// Without this movement method, the click spans on two-letter tokens would not receive
		// taps.
		display.setMovementMethod(LinkMovementMethod.getInstance());

		final View panel = view.findViewById(R.id.image);
		// The panel uses its own listener in clear mode. All grid keys share a second listener in
		// append mode.
		panel.setOnClickListener(new KeypadClickListener(panel, display, 0));

		KeypadClickListener handler = new KeypadClickListener(panel, display, 1);
		ViewGroup grid = view.findViewById(R.id.grid);
		for (int i = 0; i < grid.getChildCount(); i++) {
			View child = grid.getChildAt(i);
			// Only TextView children get the handler, because it casts the tapped view to TextView
			// to read its text.
			if (child instanceof TextView)
				child.setOnClickListener(handler);
		}

		view.findViewById(R.id.fab).setOnClickListener(new SavePatternClickListener(this, view, display));

		view.findViewById(R.id.image2).setOnClickListener(new IndexedClickListener(8, this));
	}

	@Override
	public final JSONObject toJson() {
		return JsonUtils.build("p", "p", "l", "Cc3");
	}

// <editor-fold defaultstate="collapsed" desc=" Boilerplate ">

	@Override
	public final void unbindView(View view) {}
	@Override
	public final void setup(Fragment fragment, AdSource adSource) {
		MiscUtils.detachAdView(fragment, adSource);
	}
	@Override
	public final boolean shouldShowAd(AdSource adSource, ViewGroup adOverlay) {
		MiscUtils.renderAd(this, adSource, adOverlay);
		// Always returns true after delegating, whatever the helper did.
		return true;
	}
	@Override
	public final boolean canRenderAd(AdSource adSource, ViewGroup adOverlay) {
		adSource.render(this, adOverlay, true);
		return true;
	}
	@Override
	public final void bindView(View view) {
		MiscUtils.renderInSlot(this, view);
	}
	@Override
	public final AdSource getAd() {
		return MiscUtils.sharedNativeAd(this);
	}
// </editor-fold>

}
