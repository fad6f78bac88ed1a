package app.gallery;

/**
 * A screen whose permission step has been granted.
 */
public interface PermissionGrantListener {
    void onPermissionGranted();
}
