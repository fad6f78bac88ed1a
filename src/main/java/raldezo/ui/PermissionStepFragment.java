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
import appcompat.CompatActivity;
import app.adsignals.AnimationUtils;
import core.NotificationListeners;
import io.FileIo;
import app.utils.CommonUtils;
import widget.RemoteImageView;

import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.s5_2;
import com.squareup.picasso.Action;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.c0_2;
import com.squareup.picasso.l0_2;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.fragment.app.Fragment;

import qt.door.R;

public class PermissionStepFragment
        extends Fragment
        implements BackPressListener {

    public int stepType;

    public static boolean isPermissionGranted(
            CompatActivity activity,
            int stepId
    ) {
        if (stepId == 3) {
            return Build.VERSION.SDK_INT < 31
                    || FileIo.hasPermission(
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
        Object lock = NotificationListeners.lock;
        String string = Settings.Secure.getString(
                activity.getContentResolver(),
                "enabled_notification_listeners"
        );
        HashSet enabledPackages;
        synchronized (NotificationListeners.lock) {
            // The parsed package set is cached until the setting changes
            if (string != null && !string.equals(NotificationListeners.cachedSetting)) {
                String[] parts = string.split(":", -1);
                HashSet packages = new HashSet<>(parts.length);
                int length = parts.length;
                for (int i = 0; i < length; i++) {
                    ComponentName name = ComponentName.unflattenFromString(parts[i]);
                    if (name != null) {
                        packages.add(name.getPackageName());
                    }
                }
                NotificationListeners.enabledPackages = packages;
                NotificationListeners.cachedSetting = string;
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
                    fragment, "", 1, "", R.drawable.prv, "", R.string.prv, "", R.string.po,
                    "", buttonText, "", backgroundTint
            );
            return fragment;
        }
        if (stepId == 2) {
            CallbackAdapter.setFragmentArguments(
                    fragment, "", 2, "", R.drawable.prt, "", R.string.prt, "", R.string.pn,
                    "", buttonText, "", backgroundTint
            );
            return fragment;
        }
        if (stepId == 3) {
            CallbackAdapter.setFragmentArguments(
                    fragment, "", 3, "", R.drawable.ic_phone, "", R.string.phone, "",
                    R.string.pc, "", buttonText, "", backgroundTint
            );
            return fragment;
        }
        if (stepId == 0) {
            CallbackAdapter.setFragmentArguments(
                    fragment, "", 0, "", R.string.app_name, "", R.string.ahm, "",
                    R.string.prz
            );
        }
        return fragment;
    }

    public static void clearButtonThenRun(
            CompatActivity activity,
            PermissionStepFragment target,
            Runnable runnable
    ) {
        View targetView = target.W;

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
            CompatActivity activity,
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
            Context context = step.s0();
            h3_2.t(
                    context,
                    new Intent(
                            "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + context.getPackageName())
                    )
            );
            return;
        }
        if (stepId == 2) {
            h3_2.t(step.s0(), new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
            return;
        }
        if (stepId == 3) {
            step.r0(1, new String[]{"android.permission.READ_PHONE_STATE"});
        }
    }

    public final CharSequence resolveText(Object source) {
        return source instanceof Integer ?
                T().getText((int) source) :
                (CharSequence) source;
    }

    @Override
    public final View e0(
            LayoutInflater inflater,
            ViewGroup container
    ) {
        return inflater.inflate(
                R.layout.pr, container, false
        );
    }

    @Override
    public final void g0() {
        U = true;
        // Cancels the pending image requests tagged with this fragment
        Picasso picasso = ArrayBase.getPicasso(s0());
        l0_2.a();
        ArrayList actions = new ArrayList<>(picasso.f.values());
        int size = actions.size();
        for (int i = 0; i < size; i++) {
            Action action = (Action) actions.get(i);
            if (equals(action.f)) {
                picasso.a(action.d());
            }
        }
        ArrayList deferred = new ArrayList<>(picasso.g.values());
        if (deferred.size() > 0) {
            throw s5_2.m(0, deferred);
        }
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        if (requestCode == 1
                && FileIo.checkPermission(
                s0(),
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
        BaseBundle args = this.x;

        stepType = args.getInt("");
        int imageTintList = args.getInt("");

        ImageView previewImage = (ImageView) view.findViewById(R.id.image);

        if (imageTintList != 0) {
            previewImage.setImageResource(
                    imageTintList);
        } else {
            Context context = previewImage.getContext();
            ViewGroup.LayoutParams layoutParams = previewImage.getLayoutParams();
            layoutParams.width = layoutParams.height = CommonUtils.dpToPxRounded(
                    context,
                    128.0F
            );
            String imageUrl = AnimationUtils.getRemoteConfigString("");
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
                        ArrayBase.getPicasso(context).e(
                                rule.optString("")
                        );
                c0_2 config = requestCreator.b;

                try {
                    placeholder = context.getPackageManager().getApplicationIcon(context.getPackageName());
                } catch (PackageManager.NameNotFoundException e) {
                    // no app icon available
                }

                if (requestCreator.c != 0) {
                    throw new IllegalStateException(
                            "Placeholder image already set."
                    );
                }

                requestCreator.e = placeholder;
                config.a(
                        layoutParams.width,
                        layoutParams.height
                );
                if (config.d == 0 && config.c == 0) {
                    throw new IllegalStateException(
                            "onlyScaleDown can not be applied without resize"
                    );
                }
                config.g = true;
                if (requestCreator.f != null) {
                    throw new IllegalStateException(
                            "Tag already set."
                    );
                }

                requestCreator.f = this;

                requestCreator.c(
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

        if (args.containsKey("")) {
            previewImage.setImageTintList(
                    ColorStateList.valueOf(CommonUtils.getThemeColor(view.getContext(),
                            R.attr.colorPrimary
                    ))
            );
        }

        ((TextView) view.findViewById(R.id.text))
                .setText(
                        resolveText(
                                args.get("")
                        )
                );
        ((TextView) view.findViewById(R.id.text2))
                .setText(
                        resolveText(
                                args.get("")
                        )
                );
        TextView buttonView = (TextView) view.findViewById(R.id.button);
        buttonView.setText(
                resolveText(
                        args.get("")
                )
        );
        int backgroundTintList = args.getInt("");
        if (backgroundTintList != 0) {
            buttonView.setBackgroundTintList(
                    ColorStateList.valueOf(
                            backgroundTintList
                    )
            );
        }
        buttonView.setOnClickListener(
                new com.anythink.basead.ui.c_2(
                        9,
                        this
                )
        );
    }

    @Override
    public final boolean onBackPressed() {
        s0().moveTaskToBack(false);
        return true;
    }
}
