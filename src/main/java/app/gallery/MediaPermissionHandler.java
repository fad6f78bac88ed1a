/*
 * Asks for the gallery media permission through the toolbar menu rather than through an inflated
 * view. The constructor builds a PermissionMenuProvider, has it fill the toolbar's menu and routes
 * menu clicks to it. GalleryUtils.getGalleryPermission supplies the permission name. detach clears
 * the click listener and removes the R.string.irg item.
 */
package app.gallery;

import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.PermissionMenuProvider;

import app.adsignals.GalleryUtils;
import app.bridge.CallbackAdapter;

import qt.door.R;

import support.PermissionStep;

public final class MediaPermissionHandler extends PermissionStep {
    public final PermissionMenuProvider toolbarListener;

    public MediaPermissionHandler(PhotoListFragment fragment, ViewGroup viewGroup) {
        super(fragment);
        CallbackAdapter.setFragmentArguments(fragment, "", 1);
        final Toolbar toolbar = (Toolbar) viewGroup.findViewById(R.id.toolbar);
        PermissionMenuProvider listener = new PermissionMenuProvider(1, this);
        this.toolbarListener = listener;
        // onCreateMenu is called directly on the toolbar's own menu, so the items appear as soon
        // as the step is built.
        listener.onCreateMenu(toolbar.getMenu(), new MenuInflater(toolbar.getContext()));
        toolbar.setOnMenuItemClickListener(listener::onMenuItemSelected);
    }

    @Override
    public final String getKey() {
        return "RES";
    }

    @Override
    public final int getType() {
        return 2;
    }

    @Override
    public final String getPermission() {
        return GalleryUtils.getGalleryPermission();
    }

    @Override
    public final void detach() {
        // getView returns null once the fragment's view is destroyed; in that case no toolbar is
        // left to clean up.
        final View view = owner.getView();
        if (view != null) {
            // Unregister the toolbar menu listener and refresh the menu.
            Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
            toolbar.setOnMenuItemClickListener(null);
            toolbar.getMenu().removeItem(R.string.irg);
        }
    }
}
