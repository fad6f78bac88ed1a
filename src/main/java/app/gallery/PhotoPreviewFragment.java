/*
 * Shows photos one per page, full screen, in a ViewPager2 backed by GridPhotoAdapter. onCreateView
 * builds the pager inside a ConstraintLayout and loads photos at once. Below API 30 without
 * storage permission, it first shows a LegacyStoragePermissionHandler prompt, and reload later
 * loads the photos and drops that step. Paths come from the "f" argument, with start index "i",
 * when present, and from GalleryUtils otherwise. addPhoto puts a new path at the front, and
 * onDestroyView leaves full screen, drops the pager and unregisters any receiver held by the
 * CallbackAdapter.
 */
package app.gallery;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.adsignals.GalleryUtils;
import app.audio.ComponentReceiver;
import app.bridge.CallbackAdapter;

import com.google.android.gms.internal.measurement.AppUtils;

import java.util.ArrayList;

import io.FileIo;

public class PhotoPreviewFragment extends Fragment implements NewPhotoListener, Reloadable {

    public ViewPager2 viewPager;
    public CallbackAdapter photoReceiver;
    /**
     * Non-null only when onCreateView had to show the permission prompt, and only until reload
     * clears it.
     */
    public LegacyStoragePermissionHandler permissionStep;

    public PhotoPreviewFragment() {}

    public final void loadPhotos() {
        BaseBundle args = getArguments();
        // When "f" is present, "i" must hold an Integer start position; passing false to
        // setCurrentItem jumps there without animation.
        if (args != null && args.containsKey("f")) {
            viewPager.setAdapter(new GridPhotoAdapter((ArrayList<String>) args.get("f")));
            viewPager.setCurrentItem((Integer) args.get("i"), false);
        } else {
            viewPager.setAdapter(new GridPhotoAdapter(GalleryUtils.loadPhotoPaths(requireActivity())));
        }
    }

    @Override
    public final void addPhoto(String photoPath) {
        // Does nothing once the view is gone, because onDestroyView nulls viewPager. It also does
        // nothing before an adapter is set, for example while the permission prompt is still
        // showing.
        if (getView() != null) {
            final RecyclerView.Adapter adapter = viewPager.getAdapter();
            if (adapter != null) {
                GridPhotoAdapter photoAdapter = (GridPhotoAdapter) adapter;
                // Inserting at index 0 and notifying only that position keeps the newest photo
                // first and shifts every existing page by one.
                photoAdapter.photos.add(0, photoPath);
                photoAdapter.notifyItemInserted(0);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtils.setFullScreen(this, true);
        final Context context = inflater.getContext();
        viewPager = new ViewPager2(context);
        ConstraintLayout root = new ConstraintLayout(context);
        root.addView(viewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The adapter's secondary field may later hold a ComponentReceiver, which onDestroyView
        // unregisters.
        photoReceiver = new CallbackAdapter(13, this);
        // Below Android 11 the photos are only loaded once storage access has been granted.
        permissionStep = Build.VERSION.SDK_INT < 30 && !FileIo.hasPermissions(root.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE")
                ? new LegacyStoragePermissionHandler(this, root) : null;
        if (permissionStep == null) {
            loadPhotos();
        }
        return root;
    }

    @Override
    public final void reload() {
        // Photos are loaded before the step is dropped; afterwards onResume and permission results
        // no longer reach the step.
        loadPhotos();
        permissionStep = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        AppUtils.setFullScreen(this, false);
        viewPager = null;
        CallbackAdapter handler = photoReceiver;
        // A null secondary means there is nothing to unregister; nulling it afterwards prevents a
        // second unregister on a later call.
        if (handler.secondary != null) {
            FragmentActivity activity = ((Fragment) handler.primary).requireActivity();
            ComponentReceiver receiver = (ComponentReceiver) handler.secondary;
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
            handler.secondary = null;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts only on request code 1 while a storage step exists. When FileIo.checkPermission
        // returns -200, the permission is requested again from the step's owner fragment.
        if (permissionStep != null && 1 == requestCode) {
            Fragment owner = permissionStep.owner;
            if (FileIo.checkPermission(owner.requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") == -200) {
                FileIo.requestPermissions(owner, "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resume is forwarded only while the step is pending; after reload nothing is forwarded.
        if (permissionStep != null) {
            permissionStep.resume();
        }
    }
}
