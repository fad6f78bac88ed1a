package androidx.fragment.app;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

import support.PermissionStep;

import qt.door.R;

/**
 * Menu providers; kind 1, the only one, is the toolbar action that asks for the gallery
 * permission.
 */
public final class PermissionMenuProvider implements MenuProvider {
    public final Object target;

    public PermissionMenuProvider(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menu.add(0, R.string.irg, 0, R.string.irg).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.string.irg) return false;
        ((PermissionStep) target).request();
        return true;
    }
}
