package raldezo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import ads.list.AdWrapperAdapter;

import androidx.recyclerview.widget.RecyclerView;

import json.JsonUtils;

import java.util.List;

import raldezo.pin.Keypad;

import qt.door.R;

import app.ui.KeypadViewHolder;

/**
 * Grid of pattern choices. Each cell shows a keypad over one asset image, and tapping a cell makes
 * its key the selection.
 */
public final class PinKeypadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

	/**
	 * Each key is an asset name, and its index here is the cell's adapter position.
	 */
	public final String[] keys = {
			"679c7730eifinu4rq1g5",
			"r9p07a7ld4b2dr01x22g",
			"7935gf76k0o56vnez9n8",

			"khlb97p4bwz3dh81h647",
			"9u398klpmd72c43256j0",
			"31oza4x143hgs961l0t0",
			"j186r140vibb4w3991k7",
	};

	public String selected;

	public PinKeypadAdapter(Context context) {
		selected = JsonUtils.getPatternName(context);
	}

	@Override
	public final int getItemCount() {
		return keys.length;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		KeypadViewHolder viewHolder = new KeypadViewHolder(
				LayoutInflater.from(parent.getContext()).inflate(R.layout.kt, parent, false));
		Keypad keypad = (Keypad) viewHolder.keypadView;
		((View) keypad.getParent()).setOnClickListener(this);
		// Touch is turned off so the preview keypad does not consume taps meant for the cell.
		keypad.setTouchEnabled(false);
		return viewHolder;
	}

	@SuppressWarnings({"ConstantConditions", "RedundantCast"})
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Keypad keypad = (Keypad) ((KeypadViewHolder) holder).keypadView;
		keypad.setTag(R.id.button, position);

		PinGridFragment.setHighlighted(keypad, keys[position].equals(selected));

		PinGridFragment.loadImage(keypad, keys[position]);
	}

	@Override
	public final void onClick(View container) {
		Keypad keypad = (Keypad) ((ViewGroup) container).getChildAt(0);
		int position = (int) keypad.getTag(R.id.button);
		String newValue = keys[position];
		if (newValue.equals(selected))
			return;

		// The R.id.button2 tag decides the action. 1 moves the selection, and 2 rebinds the row
		// with payload 2 to reload its image. 0, set by loadImage, ignores the tap.
		switch ((int) keypad.getTag(R.id.button2)) {

		case 1:
			// Climbs the parent chain until it reaches the RecyclerView, whose adapter wraps this
			// one.
			for (View parent = container;;) {
				ViewParent recyclerView = parent.getParent();
				if (recyclerView instanceof RecyclerView) {
					AdWrapperAdapter wrapperAdapter = (AdWrapperAdapter) ((RecyclerView) recyclerView).getAdapter();

					// Position of the previous selection in the wrapper, counting only rows of type 0
					position = RecyclerView.NO_POSITION;
					if (selected != null) {
						PinKeypadAdapter actual = (PinKeypadAdapter) wrapperAdapter.wrapped;
						// i counts wrapper rows and j counts keys, so rows of other types are
						// skipped. For example, with another row at 0, keys[0] sits at row 1.
						for (int i = 0, j = -1; i < wrapperAdapter.getItemCount(); i++) {
							if (wrapperAdapter.getItemViewType(i) != 0)
								continue;

							j++;
							if (actual.keys[j].equals(selected)) {
								position = i;
								break;
							}
						}
					}
					if (position != RecyclerView.NO_POSITION)
						wrapperAdapter.notifyItemChanged(position, 1);

					PinGridFragment.setHighlighted(keypad, true);
					selected = newValue;
					return;
				}

				parent = (View) recyclerView;
			}

		case 2:
			for (View parent = container;;) {
				ViewParent recyclerView = ((View) parent).getParent();
				if (recyclerView instanceof RecyclerView) {

					position = RecyclerView.NO_POSITION;
					RecyclerView.ViewHolder holder = ((RecyclerView) recyclerView).getChildViewHolder(parent);
					if (holder != null) {
						position = holder.getAbsoluteAdapterPosition();
					}

					if (position != RecyclerView
							.NO_POSITION)
						((RecyclerView) recyclerView).getAdapter().notifyItemChanged(position, 2);
					return;
				}

				parent = (View) recyclerView;
			}

		}
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
		KeypadViewHolder viewHolder = (KeypadViewHolder) holder;
		View keypadView = viewHolder.keypadView;
		// An empty payload list means a full rebind. Otherwise only the first payload is read.
		if (payloads.isEmpty()) {
			onBindViewHolder(viewHolder, position);
			return;
		}

		Object payload = payloads.get(0);
		switch ((int) payload) {
			case 1:
				PinGridFragment.setHighlighted((Keypad) keypadView, keys[position].equals(selected));
				break;

			case 2:
				PinGridFragment.loadImage((Keypad) keypadView, keys[position]);
				break;
		}
	}

}
