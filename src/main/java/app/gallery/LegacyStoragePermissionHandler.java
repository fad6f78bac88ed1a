/*
 * Asks for WRITE_EXTERNAL_STORAGE through an inline prompt. The constructor inflates the prompt
 * layout into the given container and tags the added view. It also wires the view's button to a
 * click listener bound to this step. detach finds the tagged view in the owner fragment's view and
 * removes it.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.bridge.CallbackAdapter;
import app.ui.UiHelper;

import qt.door.R;

import support.PermissionStep;

public final class LegacyStoragePermissionHandler extends PermissionStep {
    public LegacyStoragePermissionHandler(androidx.fragment.app.Fragment fragment, ViewGroup viewGroup) {
        super(fragment);
        CallbackAdapter.setFragmentArguments(fragment, "", 1);
        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ipm, viewGroup, true);
        // inflate with attachToRoot true returns the parent rather than the new view, so the
        // prompt is taken as the container's last child.
        final View childAt = viewGroup.getChildAt(viewGroup.getChildCount() - 1);
        // detach looks up this exact "tmp" tag, so both places must use the same value.
        childAt.setTag("tmp");
        childAt.findViewById(R.id.button).setOnClickListener(new com.anythink.basead.ui.IndexedClickListener(5, this));
    }

    @Override
    public final String getKey() {
        return "";
    }

    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public final String getPermission() {
        return "android.permission.WRITE_EXTERNAL_STORAGE";
    }

    @Override
    public final void detach() {
        final View view = owner.getView();
        if (view != null) {
            UiHelper.removeFromParent(view.findViewWithTag("tmp"));
        }
    }
}
