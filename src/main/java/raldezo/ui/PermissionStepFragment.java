package raldezo.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ads.list.BackPressListener;
import app.audio.TaskRunner;
import app.bridge.ArrayBase;
import app.bridge.CallbackAdapter;
import app.bridge.ImageCallback;
import app.adsignals.GalleryUtils;
import core.NotificationListeners;
import io.FileIo;
import app.utils.CommonUtils;
import widget.RemoteImageView;

import com.google.android.gms.internal.measurement.AppUtils;
import com.google.android.gms.internal.measurement.MiscUtils;
import com.squareup.picasso.RequestCreator;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import qt.door.R;

public class PermissionStepFragment
        extends Fragment
        implements BackPressListener {

    public int stepType;

    public static boolean isPermissionGranted(
            FragmentActivity activity,
            int stepId
    ) {
        if (stepId == 3) {
            return Build.VERSION.SDK_INT < 31
                    || FileIo.hasPermissions(
                    activity,
                    "android.permission.READ_PHONE_STATE"
            );
        }
        if (stepId == 1) {
            return Settings.canDrawOverlays(activity);
        }
        if (stepId != 2) {
            throw new RuntimeException();
        }
        String setting = Settings.Secure.getString(
                activity.getContentResolver(),
                "enabled_notification_listeners"
        );
        HashSet enabledPackages;
        synchronized (NotificationListeners.lock) {
            // The parsed package set is cached until the setting changes
            if (setting != null && !setting.equals(NotificationListeners.cachedSetting)) {
                String[] parts = setting.split(":", -1);
                HashSet packages = new HashSet<>(parts.length);
                int length = parts.length;
                for (int i = 0; i < length; i++) {
                    ComponentName name = ComponentName.unflattenFromString(parts[i]);
                    if (name != null) {
                        packages.add(name.getPackageName());
                    }
                }
                NotificationListeners.enabledPackages = packages;
                NotificationListeners.cachedSetting = setting;
            }
            enabledPackages = NotificationListeners.enabledPackages;
        }
        return enabledPackages.contains(activity.getPackageName());
    }

    public static PermissionStepFragment newInstance(
            int stepId
    ) {
        Integer backgroundTint = -14891384;
        Integer buttonText = R.string.pra;

        PermissionStepFragment fragment = new PermissionStepFragment();

        if (stepId == 1) {
            CallbackAdapter.setFragmentArguments(
                    fragment, "s", 1, "i", R.drawable.prv, "a", R.string.prv, "b", R.string.po,
                    "c", buttonText, "g", backgroundTint
            );
            return fragment;
        }
        if (stepId == 2) {
            CallbackAdapter.setFragmentArguments(
                    fragment, "s", 2, "i", R.drawable.prt, "a", R.string.prt, "b", R.string.pn,
                    "c", buttonText, "g", backgroundTint
            );
            return fragment;
        }
        if (stepId == 3) {
            CallbackAdapter.setFragmentArguments(
                    fragment, "s", 3, "i", R.drawable.ic_phone, "a", R.string.phone, "b",
                    R.string.pc, "c", buttonText, "g", backgroundTint
            );
            return fragment;
        }
        if (stepId == 0) {
            CallbackAdapter.setFragmentArguments(
                    fragment, "s", 0, "a", R.string.app_name, "b", R.string.ahm, "c",
                    R.string.prz
            );
        }
        return fragment;
    }

    public static void clearButtonThenRun(
            FragmentActivity activity,
            PermissionStepFragment target,
            Runnable runnable
    ) {
        View targetView = target.getView();

        if (targetView != null) {
            targetView
                    .findViewById(R.id.button)
                    .setOnClickListener(null);
        }

        new Handler().postDelayed(
                new TaskRunner(
                        activity,
                        17,
                        runnable
                ),
                500L
        );
    }

    public static int nextMissingPermission(
            FragmentActivity activity,
            int currentStep
    ) {
        int[] steps = {1, 2, 3};

        for (int i = 0; i < 3; i++) {
            int step = steps[i];
            if (step != currentStep
                    && !isPermissionGranted(activity, step)) {
                return step;
            }
        }

        return 0;
    }

    public static void requestPermissionForStep(
            PermissionStepFragment step,
            int stepId
    ) {
        if (stepId == 1) {
            Context context = step.requireActivity();
            AppUtils.tryStartActivity(
                    context,
                    new Intent(
                            "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + context.getPackageName())
                    )
            );
            return;
        }
        if (stepId == 2) {
            AppUtils.tryStartActivity(step.requireActivity(), new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
            return;
        }
        if (stepId == 3) {
            step.requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, 1);
        }
    }

    public final CharSequence resolveText(Object source) {
        return source instanceof Integer ?
                getResources().getText((int) source) :
                (CharSequence) source;
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(
                R.layout.pr, container, false
        );
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending image requests tagged with this fragment
        ArrayBase.getPicasso(requireActivity()).cancelTag(this);
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        if (requestCode == 1
                && FileIo.checkPermission(
                requireActivity(),
                "android.permission.READ_PHONE_STATE"
        ) == -200) {
            FileIo.requestPermissions(
                    this,
                    "android.permission.READ_PHONE_STATE"
            );
        }
    }

    @Override
    public final void onViewCreated(
            View view,
            Bundle savedInstanceState
    ) {
        BaseBundle args = getArguments();

        stepType = args.getInt("s");
        int imageRes = args.getInt("i");

        ImageView previewImage = (ImageView) view.findViewById(R.id.image);

        if (imageRes != 0) {
            previewImage.setImageResource(
                    imageRes);
        } else {
            Context context = previewImage.getContext();
            ViewGroup.LayoutParams layoutParams = previewImage.getLayoutParams();
            layoutParams.width = layoutParams.height = CommonUtils.dpToPxRounded(
                    context,
                    128.0F
            );
            String imageUrl = GalleryUtils.getRemoteConfigString("");
            Drawable placeholder = null;

            JSONObject rule;

            if (!TextUtils.isEmpty(imageUrl)) {
                try {
                    if (imageUrl.startsWith("{")) {
                        rule = new JSONObject(imageUrl);
                    } else {
                        rule = new JSONObject();
                        rule.put("", imageUrl);
                    }
                } catch (JSONException e) {
                    rule = null;
                }
            } else {
                rule = null;
            }

            if (rule == null) {
                try {
                    placeholder = context.getPackageManager().getApplicationIcon(context.getPackageName());
                } catch (PackageManager.NameNotFoundException e) {
                    // no app icon available
                }
                previewImage.setImageDrawable(placeholder);
            } else {
                RemoteImageView imageView = new RemoteImageView(context);
                ViewGroup parent = (ViewGroup) previewImage.getParent();
                int index = parent.indexOfChild(previewImage);
                parent.removeView(previewImage);
                parent.addView(
                        imageView,
                        index,
                        previewImage.getLayoutParams()
                );
                imageView.setId(previewImage.getId());

                RequestCreator requestCreator =
                        ArrayBase.getPicasso(context).load(
                                rule.optString("")
                        );

                try {
                    placeholder = context.getPackageManager().getApplicationIcon(context.getPackageName());
                } catch (PackageManager.NameNotFoundException e) {
                    // no app icon available
                }

                requestCreator.placeholder(placeholder).resize(
                        layoutParams.width,
                        layoutParams.height
                ).onlyScaleDown().tag(this);

                requestCreator.into(
                        imageView,
                        new ImageCallback(
                                imageView,
                                16,
                                rule
                        )
                );

                previewImage = imageView;
            }
        }

        if (args.containsKey("t")) {
            previewImage.setImageTintList(
                    ColorStateList.valueOf(CommonUtils.getThemeColor(view.getContext(),
                            R.attr.colorPrimary
                    ))
            );
        }

        ((TextView) view.findViewById(R.id.text))
                .setText(
                        resolveText(
                                args.get("a")
                        )
                );
        ((TextView) view.findViewById(R.id.text2))
                .setText(
                        resolveText(
                                args.get("b")
                        )
                );
        TextView buttonView = (TextView) view.findViewById(R.id.button);
        buttonView.setText(
                resolveText(
                        args.get("c")
                )
        );
        int buttonTint = args.getInt("g");
        if (buttonTint != 0) {
            buttonView.setBackgroundTintList(
                    ColorStateList.valueOf(
                            buttonTint
                    )
            );
        }
        buttonView.setOnClickListener(
                new com.anythink.basead.ui.IndexedClickListener(
                        9,
                        this
                )
        );
    }

    @Override
    public final boolean onBackPressed() {
        requireActivity().moveTaskToBack(false);
        return true;
    }
}
