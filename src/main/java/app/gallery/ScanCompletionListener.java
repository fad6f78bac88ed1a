/*
 * Gathers the content Uris reported by MediaScannerConnection for each selected path and, when the
 * callback count equals the number of selected paths, starts one MediaStore delete request with
 * request code 30 through the owning fragment. Paths that produce no Uri are counted but not
 * added. When every path produced none, no request is made. A failing request is logged with the
 * Uris joined by ";".
 */
package app.gallery;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import logging.Logger;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    public final PhotoSelectionAdapter owner;
    public final ArrayList scannedUris;
    public final AtomicInteger pendingCount;
    public final ArrayList selectedPaths;

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Fragment fragment = this.owner.fragment;
        ArrayList uris = this.scannedUris;
        if (uri != null) {
            uris.add(uri);
        }
        AtomicInteger pendingCount = this.pendingCount;
        pendingCount.incrementAndGet();
        // Example: three paths with one null Uri start the request on the third callback with two
        // Uris.
        if (pendingCount.get() == this.selectedPaths.size() && !uris.isEmpty()) {
            try {
                fragment.startIntentSenderForResult(MediaStore.createDeleteRequest(fragment.requireActivity().getContentResolver(), uris).getIntentSender(), 30, null, 0, 0, 0, null);
            } catch (Exception e) {
                Logger.logException(e, null, "u", TextUtils.join(";", uris));
            }
        }
    }

    public ScanCompletionListener(PhotoSelectionAdapter owner, ArrayList scannedUris, AtomicInteger pendingCount, ArrayList selectedPaths) {
        this.owner = owner;
        this.scannedUris = scannedUris;
        this.pendingCount = pendingCount;
        this.selectedPaths = selectedPaths;
    }
}
