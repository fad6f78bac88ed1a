/*
 * Lists saved photo paths in a RecyclerView wrapped by AdWrapperAdapter, swapping in an empty view
 * when the list has no rows and running a multi-select mode whose per-row Boolean flags live in
 * checkedStates. PhotoSelectionAdapter reads and writes that shared state, and a kind 0
 * AdapterDataObserver turns every adapter notification into an empty-view and title refresh. A
 * PermissionStep helper, chosen in onCreateView by API level and missing storage permission, is
 * resumed on each onResume until onPermissionGranted reloads data and drops it. Deletions made
 * through the system delete request come back in onActivityResult with request code 30.
 */
package app.gallery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.MiscUtils;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import ads.list.AdListFragment;
import ads.list.AdWrapperAdapter;
import ads.list.Publisher;
import app.audio.ComponentReceiver;
import app.bridge.CallbackAdapter;
import app.ui.UiHelper;
import json.JsonUtils;
import app.adsignals.GalleryUtils;
import io.FileIo;
import support.PermissionStep;

import org.json.JSONObject;

import qt.door.R;

public class PhotoListFragment extends AdListFragment implements Publisher, NewPhotoListener, PermissionGrantListener { 

    /**
     * Non-null only while selection mode is active; PhotoSelectionAdapter sets it on a long press
     * and clears it in onDestroyActionMode.
     */
    public ActionMode actionMode;
    /**
     * One Boolean per photo, index-aligned with the adapter's photos list, and null outside
     * selection mode; every insert or removal in photos must be mirrored here.
     */
    public ArrayList checkedStates;
    public View emptyView;
    public PermissionStep permissionHelper;
    /**
     * Its secondary, when set, is a ComponentReceiver registered with LocalBroadcastManager;
     * onDestroyView unregisters it.
     */
    public CallbackAdapter photoReceiver;

    @Override
    public final JSONObject toJson() {
        return JsonUtils.build("l", "2iLAS32M10");
    }

    @Override
    public final RecyclerView.Adapter createBaseAdapter(Context context) {
        return new PhotoSelectionAdapter(this, GalleryUtils.loadPhotoPaths(context));
    }

    @Override
    public final int computeSpanCount(RecyclerView recyclerView) {
        // The span count is the second element of what UiHelper.measureView returns for one
        // inflated row of the list item layout.
        return UiHelper.measureView(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.ipli, recyclerView, false))[1];
    }

    @Override
    public final boolean showAds() {
        int sdkInt = Build.VERSION.SDK_INT;
        // Ads are shown on API 30 and later regardless of storage permission; below that only once
        // WRITE_EXTERNAL_STORAGE is held.
        if (sdkInt >= 30 || FileIo.hasPermissions(requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            return true;
        }
        return false;
    }

    @Override
    public final void onAdapterReady() {
        // Registered on the wrapping adapter, so notifications made on either the wrapper or
        // through refreshAllItems reach it.
        AdapterDataObserver observer = new AdapterDataObserver(0, this);
        this.recyclerView.getAdapter().registerAdapterDataObserver(observer);
        // Called once directly because registering delivers no event, and the empty view must be
        // correct before the first change.
        observer.updateEmptyState();
    }

    @Override
    public final void flush() {
        MiscUtils.releaseShownAd();
    }

    @Override
    public final void addPhoto(String photoPath) {
        PhotoSelectionAdapter selectionAdapter = getSelectionAdapter();
        if (selectionAdapter != null) {
            PhotoListFragment photoListFragment = selectionAdapter.fragment;
            if (photoListFragment.actionMode != null) {
                // A new unchecked flag at index 0 keeps checkedStates aligned with photos after
                // the path is inserted at the front.
                photoListFragment.checkedStates.add(0, Boolean.FALSE);
            }
            selectionAdapter.photos.add(0, photoPath);
            // The full-set change reaches the kind 0 observer, which hides the empty view and
            // updates the selection title.
            photoListFragment.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Returns null when the view is gone or the adapter is not yet set; otherwise unwraps the
     * AdWrapperAdapter, so the list adapter is assumed to be that wrapper.
     */
    public final PhotoSelectionAdapter getSelectionAdapter() {
        RecyclerView.Adapter adapter;
        if (getView() == null) {
            return null;
        }
        adapter = this.recyclerView.getAdapter();
        if (adapter != null) {
            return (PhotoSelectionAdapter) ((AdWrapperAdapter) adapter).wrapped;
        }
        return null;
    }

    @Override
    public final void subscribe(FragmentActivity fragmentActivity) {
        MiscUtils.preloadNativeAd(fragmentActivity);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index;
        PhotoSelectionAdapter photoSelectionAdapter;
        PhotoListFragment photoListFragment;
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 30 is the one ScanCompletionListener uses for the system delete request.
        if (resultCode == Activity.RESULT_OK && requestCode == 30) {
            photoSelectionAdapter = getSelectionAdapter();
            if (photoSelectionAdapter != null && photoSelectionAdapter.fragment.actionMode != null) {
                photoListFragment = photoSelectionAdapter.fragment;
                if (photoListFragment.checkedStates != null) {
                    // Walks backwards so each removal leaves the indices still to be visited
                    // unchanged. Example: flags [T,F,T] with only the third file gone removes
                    // index 2, then checks index 0, whose file still exists, so it stays.
                    for (index = photoListFragment.checkedStates.size() - 1; index >= 0; index--) {
                        // Only checked rows whose file no longer exists are removed, so photos the
                        // user refused to delete remain listed.
                        if (((Boolean) photoListFragment.checkedStates.get(index)).booleanValue() && !new File((String) photoSelectionAdapter.photos.get(index)).exists()) {
                            photoSelectionAdapter.photos.remove(index);
                            photoListFragment.checkedStates.remove(index);
                        }
                    }
                    photoListFragment.recyclerView.getAdapter().notifyDataSetChanged();
                    // Finishing the mode runs onDestroyActionMode, which clears checkedStates and
                    // restores the chrome.
                    photoListFragment.actionMode.finish();
                    MiscUtils.preloadNativeAd(photoListFragment.requireActivity());
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = UiHelper.inflateToolbarPage(this, inflater, container, R.layout.ct, R.layout.ipl, R.string.irp, null);
        this.emptyView = root.findViewById(android.R.id.empty);
        this.recyclerView = (RecyclerView) root.findViewById(android.R.id.list);
        this.photoReceiver = new CallbackAdapter(13, this);
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 30 the legacy write permission is needed, from API 30 the gallery permission;
        // when the required one is already held no helper is kept and onResume has nothing to
        // resume.
        if (sdkInt < 30 && !FileIo.hasPermissions(root.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            this.permissionHelper = new LegacyStoragePermissionHandler(this, root);
        } else if (sdkInt >= 30 && !FileIo.hasPermissions(root.getContext(), GalleryUtils.getGalleryPermission())) {
            this.permissionHelper = new MediaPermissionHandler(this, root);
        } else {
            this.permissionHelper = null;
        }
        return root;
    }

    @Override
    public final void onPermissionGranted() {
        ArrayList photoPaths;
        PhotoListFragment photoListFragment;
        // Assumes permissionHelper is still set; it is cleared only at the end of this method.
        if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(this.permissionHelper.getPermission())) {
            // With the legacy permission granted the adapter is built now, using the shared native
            // ad and grid placement.
            setupAdapter(MiscUtils.sharedNativeAd(this), this.gridPlacement);
        } else {
            if (GalleryUtils.getGalleryPermission().equals(this.permissionHelper.getPermission())) {
                PhotoSelectionAdapter selectionAdapter = getSelectionAdapter();
                if (selectionAdapter != null) {
                    photoPaths = GalleryUtils.loadPhotoPaths(requireActivity());
                    photoListFragment = selectionAdapter.fragment;
                    // Data is replaced only when the path count differs; selection flags are then
                    // reset to all unchecked with the new size so indices stay aligned.
                    if (photoPaths.size() != selectionAdapter.photos.size()) {
                        selectionAdapter.photos = photoPaths;
                        if (photoListFragment.checkedStates != null) {
                            photoListFragment.checkedStates = new ArrayList(Collections.nCopies(selectionAdapter.photos.size(), Boolean.FALSE));
                        }
                        photoListFragment.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        }
        // Dropping the helper stops onResume from resuming a step that is already done.
        this.permissionHelper = null;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionStep permissionHelper = this.permissionHelper;
        // Only results for the request code the current helper issued are handled.
        if (permissionHelper != null && permissionHelper.getType() == requestCode) {
            Fragment fragment = (Fragment) permissionHelper.owner;
            String permission = permissionHelper.getPermission();
            // When checkPermission yields -200, the same permission is requested again through the
            // helper's owning fragment.
            if (FileIo.checkPermission(fragment.requireActivity(), permission) == -200) {
                FileIo.requestPermissions(fragment, permission);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        CallbackAdapter callbackAdapter;
        super.onDestroyView();
        // Ending selection mode first lets onDestroyActionMode clear the flags while the fragment
        // is still attached.
        if (this.actionMode != null) {
            this.actionMode.finish();
        }
        this.emptyView = null;
        callbackAdapter = this.photoReceiver;
        if (callbackAdapter.secondary != null) {
            FragmentActivity activity = ((Fragment) callbackAdapter.primary).requireActivity();
            LocalBroadcastManager.getInstance(activity).unregisterReceiver((ComponentReceiver) callbackAdapter.secondary);
            // Clearing the reference keeps a later destroy from unregistering the same receiver
            // twice.
            callbackAdapter.secondary = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        PermissionStep permissionHelper = this.permissionHelper;
        if (permissionHelper != null) {
            permissionHelper.resume();
        }
    }

    public static void refreshAllItems(PhotoListFragment photoListFragment) {
        // Returns quietly before onCreateView has assigned the list.
        if (photoListFragment.recyclerView == null) {
            return;
        }
        RecyclerView.Adapter adapter = photoListFragment.recyclerView.getAdapter();
        Integer payload = 1;
        // Payload 1 makes PhotoSelectionAdapter redraw only the check icons without a full bind,
        // and the kind 0 observer still refreshes the "checked/total" title.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), payload);
    }

    /**
     * Called with true when selection mode starts and false when it ends: the app bar is expanded
     * or collapsed to match, and the status bar takes the lift colour or 0.
     */
    public static void updateChromeForSelection(PhotoListFragment photoListFragment, boolean selecting) {
        int statusBarColor;
        View fragmentView = photoListFragment.getView();
        if (fragmentView == null) {
            return;
        }
        ((AppBarLayout) fragmentView.findViewById(R.id.appbar)).setExpanded(selecting, true);
        if (selecting) {
            statusBarColor = photoListFragment.getResources().getColor(R.color.lift);
        } else {
            statusBarColor = 0;
        }
        // On API 35 and later the colour is painted by a view tagged "sb" added to the decor view,
        // sized to the status-bar inset by StatusBarColorListener; colour 0 removes that view
        // instead.
        if (Build.VERSION.SDK_INT >= 35) {
            Window window = photoListFragment.requireActivity().getWindow();
            ViewGroup viewGroup = (ViewGroup) window.getDecorView();
            if (statusBarColor == 0) {
                UiHelper.removeFromParent(UiHelper.findChildByTag(viewGroup, "sb", true));
                return;
            }
            View view = new View(viewGroup.getContext());
            view.setTag("sb");
            viewGroup.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setOnApplyWindowInsetsListener(new StatusBarColorListener(statusBarColor));
            // Requests insets so the listener sizes the new view right away instead of waiting for
            // the next inset change.
            view.requestApplyInsets();
            return;
        }
        photoListFragment.requireActivity().getWindow().setStatusBarColor(statusBarColor);
    }

    public static class ConfirmDeleteDialog extends DialogFragment {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle(R.string.irp);
            builder.setMessage(R.string.amc);
            builder.setNegativeButton(android.R.string.cancel, null);
            // The delete confirmation's OK action is handled by DialogClickListener kind 3 with
            // this dialog.
            builder.setPositiveButton(android.R.string.ok, new DialogClickListener(3, this));
            return builder.create();
        }
    }
}
