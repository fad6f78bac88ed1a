package app.gallery;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import activity.CompatActivity;

import app.adsignals.AnimationUtils;
import app.audio.ComponentReceiver;
import app.bridge.CallbackAdapter;

import broadcast.LocalBroadcastManager;

import com.google.android.gms.internal.measurement.h3_2;

import java.util.ArrayList;

import recycler.ItemAdapter;

import io.FileIo;

public class PhotoPreviewFragment extends androidx.fragment.app.r_2 implements PasswordFragmentController, Reloadable {

    public ViewPager2 viewPager;
    public CallbackAdapter eventHandler;
    public LegacyStoragePermissionHandler permissionStep;

    public PhotoPreviewFragment() {}

    public final void loadPhotos() {
        BaseBundle args = super.x;
        if (args != null && args.containsKey("")) {
            viewPager.setAdapter(new GridPhotoAdapter((ArrayList<String>) args.get("")));
            viewPager.c((Integer) args.get(""), false);
        } else {
            viewPager.setAdapter(new GridPhotoAdapter(AnimationUtils.listScreenshots(s0())));
        }
    }

    @Override
    public final void addPhoto(String photoPath) {
        if (W != null) {
            final ItemAdapter adapter = viewPager.getAdapter();
            if (adapter != null) {
                GridPhotoAdapter photoAdapter = (GridPhotoAdapter) adapter;
                photoAdapter.paths.add(0, photoPath);
                photoAdapter.observable.notifyItemInserted(0);
            }
        }
    }

    @Override
    public final View e0(LayoutInflater inflater, ViewGroup container) {
        h3_2.F(this, true);
        final Context context = inflater.getContext();
        viewPager = new ViewPager2(context);
        ConstraintLayout root = new ConstraintLayout(context);
        root.addView(viewPager, -1, -1);
        eventHandler = new CallbackAdapter(13, this);
        // Below Android 11 the photos are only loaded once storage access has been granted.
        permissionStep = Build.VERSION.SDK_INT < 30 && !FileIo.hasPermission(root.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE")
                ? new LegacyStoragePermissionHandler(this, root) : null;
        if (permissionStep == null) {
            loadPhotos();
        }
        return root;
    }

    @Override
    public final void reload() {
        loadPhotos();
        permissionStep = null;
    }

    @Override
    public final void g0() {
        super.U = true;
        h3_2.F(this, false);
        viewPager = null;
        CallbackAdapter handler = eventHandler;
        if (handler.receiver != null) {
            CompatActivity activity = ((androidx.fragment.app.r_2) handler.fragment).s0();
            ComponentReceiver receiver = (ComponentReceiver) handler.receiver;
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
            handler.receiver = null;
        }
    }

    @Override
    public final void j0(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionStep != null && 1 == requestCode) {
            androidx.fragment.app.r_2 owner = (androidx.fragment.app.r_2) permissionStep.owner;
            if (FileIo.checkPermission(owner.s0(), "android.permission.WRITE_EXTERNAL_STORAGE") == -200) {
                FileIo.requestPermissions(owner, "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }
    }

    @Override
    public final void k0() {
        super.U = true;
        if (permissionStep != null) {
            permissionStep.refresh();
        }
    }
}
