/*
 * A composite PinUi that forwards each lifecycle and result callback to its children in list
 * order. The list is filled by PinUi.create and pruned by PinUi.removeDeadPinUIs. The group keeps
 * no other state and adds no behaviour of its own.
 */
package pinui;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class PinUiGroup extends PinUi {

	/**
	 * Public and mutable so the static helpers in PinUi can fill and prune it directly.
	 */
	public final ArrayList<PinUi> children = new ArrayList<>();

	@Override
	public void onViewCreated(Fragment frag, View view) {
		ArrayList<PinUi> children = this.children;
		int i = 0, n = children.size(), len;
		for (len = n; i < len; i++) {
			PinUi child = children.get(i);

			child.onViewCreated(frag, view);
		}
	}

	@Override
	public void onDestroyView() {
		ArrayList<PinUi> children = this.children;
		int i = 0, n = children.size(), len;
		for (len = n; i < len; i++) {
			PinUi child = children.get(i);

			child.onDestroyView();
		}
	}

	@Override
	public void onDestroy() {
		ArrayList<PinUi> children = this.children;
		int i = 0, n = children.size(), len;
		for (len = n; i < len; i++) {
			PinUi child = children.get(i);

			child.onDestroy();
		}
	}

	@Override
	public void onMatch() {
		ArrayList<PinUi> children = this.children;
		int i = 0, n = children.size(), len;
		for (len = n; i < len; i++) {
			PinUi child = children.get(i);

			child.onMatch();
		}
	}

	@Override
	public void onMismatch() {
		ArrayList<PinUi> children = this.children;
		int i = 0, n = children.size(), len;
		for (len = n; i < len; i++) {
			PinUi child = children.get(i);

			child.onMismatch();
		}
	}

	@Override
	public void onRecoveryPasswordConfirmed() {
		ArrayList<PinUi> children = this.children;
		int i = 0, n = children.size(), len;
		for (len = n; i < len; i++) {
			PinUi child = children.get(i);

			child.onRecoveryPasswordConfirmed();
		}
	}
}
