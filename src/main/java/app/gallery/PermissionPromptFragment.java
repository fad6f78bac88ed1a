/*
 * Shows a prompt page with an image, a title, a joined description and an action button, and adds
 * a second top button when the directory named by GalleryUtils.getIntruderDirPath exists on disk.
 * Both buttons use IntruderToggleClickListener and are told apart by the int passed with the
 * fragment. Results for permission request code 1 are checked against the required list. They then
 * either re-request the missing optional permissions or lead to showConfirmDialog. Once
 * IntruderUtils reports the feature enabled, onResume hands an IntruderSettingsFragment to
 * CallbackAdapter.popAllFragments.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import prefs.AppPrefs;
import app.bridge.ArrayBase;
import app.bridge.CallbackAdapter;
import app.ui.ImageLoadCallback;
import app.utils.CommonUtils;
import app.adsignals.GalleryUtils;
import io.FileIo;

import raldezo.app.LockerApp;
import raldezo.door.app.AppActivity;
import raldezo.intruder.IntruderUtils;

import qt.door.R;

public class PermissionPromptFragment extends Fragment {

    /**
     * Returns early for a finishing activity so no dialog is attached to a window that is going
     * away; Cancel only dismisses, and the OK action is left to DialogClickListener kind 2 with
     * the activity.
     */
    public final void showConfirmDialog() {
        Activity activity = (AppActivity) requireActivity();
        if (activity.isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.ir);
        builder.setMessage(R.string.ir1);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, new DialogClickListener(2, activity));
        builder.create().show();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pr, container, false);
        Context context = inflater.getContext();
        ImageView image = (ImageView) view.findViewById(R.id.image);
        Picasso picasso = ArrayBase.getPicasso(image.getContext());
        // Picasso loads the drawable asynchronously and delivers it through ImageLoadCallback
        // rather than straight into the view.
        picasso.load(R.drawable.ir).into(new ImageLoadCallback(image, 1));
        ((TextView) view.findViewById(R.id.text)).setText(R.string.ir);
        ((TextView) view.findViewById(R.id.text2)).setText(TextUtils.join(" ", new String[]{context.getString(R.string.irx), context.getString(R.string.iry), context.getString(R.string.irz)}));
        TextView textView = (TextView) view.findViewById(R.id.button);
        textView.setText(R.string.ira);
        // Index 0 marks the main button; the optional top button below passes 1 to the same
        // listener class.
        int pos = 0;
        textView.setOnClickListener(new IntruderToggleClickListener(this, pos));
        if (new File(GalleryUtils.getIntruderDirPath()).exists()) {
            MaterialButton button2 = new MaterialButton(context, null, R.attr.borderlessButtonStyle);
            button2.setText(R.string.irp);
            button2.setTextColor(CommonUtils.getThemeColor(context, android.R.attr.textColorPrimary));
            button2.setOnClickListener(new IntruderToggleClickListener(this, 1));
            // Pinning left, right and top to the parent centres it horizontally at the top.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            // The size is converted from dp so the margin scales with screen density.
            layoutParams.bottomMargin = Math.round(CommonUtils.dpToPx(context, 16.0f));
            ((ViewGroup) view).addView(button2, layoutParams);
        }
        return view;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored here.
        if (requestCode == 1) {
            FragmentActivity activity = requireActivity();
            boolean allGranted = true;
            int res = 0;
            // Stops at the first required permission whose check returns -1, leaving res at -1 so
            // nothing further happens; any other nonzero result only clears allGranted, so the
            // scan goes on.
            for (String permission : IntruderUtils.getRequiredPermissions()) {
                int result = FileIo.checkPermission(activity, permission);
                if (result == -1) {
                    res = -1;
                    break;
                }
                if (result != 0) {
                    allGranted = false;
                }
            }
            // Example: results 0 then a nonzero value other than -1 leave allGranted false and res
            // 0, which becomes -200 here; results all 0 keep res at 0.
            if (res != -1 && !allGranted) {
                res = -200;
            }
            if (res == -200) {
                // Collects only the optional permissions not yet held, so already granted ones are
                // not asked for again.
                ArrayList list = new ArrayList<>();
                for (String permission : IntruderUtils.getOptionalPermissions()) {
                    if (!FileIo.hasPermissions(activity, permission)) {
                        list.add(permission);
                    }
                }
                FileIo.requestPermissions(this, (String[]) list.toArray(new String[0]));
            } else {
                if (res == 0) {
                    LockerApp.get(activity);
                    // The confirmation dialog appears only when the "mm" preference has no stored
                    // value.
                    if (AppPrefs.getString(activity, "mm", null) == null) {
                        showConfirmDialog();
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (IntruderUtils.isIntruderEnabled(requireActivity())) {
            View view = getView();
            if (view != null) {
                // Removing the listener before leaving keeps a late tap from starting the toggle
                // again on a page that is being replaced.
                view.findViewById(R.id.button).setOnClickListener(null);
                new CallbackAdapter(6, this).popAllFragments(new IntruderSettingsFragment());
            }
        }
    }
}
