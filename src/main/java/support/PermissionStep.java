package support;

import androidx.fragment.app.Fragment;

import app.gallery.Reloadable;
import app.gallery.PermissionGrantListener;
import io.FileIo;

/**
 * A gallery screen's storage-permission step: it asks for getPermission() with request code
 * getType() and, once the permission is granted, goes away and lets its owner load the photos.
 */
public abstract class PermissionStep {
    public final Fragment owner;

    public PermissionStep(Fragment owner) {
        this.owner = owner;
    }

    public abstract String getKey();

    public abstract int getType();

    public abstract String getPermission();

    /** Takes the step's views off the screen. */
    public abstract void detach();

    public final void request() {
        owner.requestPermissions(new String[]{getPermission()}, getType());
    }

    /** Called when the owner resumes: the permission may have been granted meanwhile. */
    public final void resume() {
        if (FileIo.hasPermissions(owner.requireContext(), getPermission())) {
            detach();
            if (owner instanceof PermissionGrantListener) {
                ((PermissionGrantListener) owner).onPermissionGranted();
            } else {
                ((Reloadable) owner).reload();
            }
        }
    }
}
