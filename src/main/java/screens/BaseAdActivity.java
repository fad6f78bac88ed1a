package screens;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;

import ads.AdViewBinder;
import ads.list.BackPressListener;
import ads.list.NativeAdRenderer;

import qt.door.R;

import pinui.PinUiRequest;

import raldezo.app.LockerApp;
import raldezo.pin.PinProvider;
import raldezo.ui.MainDrawerFragment;
import raldezo.ui.PermissionStepFragment;

/**
 * The app's one activity: its pages show in R.id.fragments; the first is the permission
 * onboarding while a permission is missing, else the main screen.
 */
public abstract class BaseAdActivity extends AppCompatActivity implements AdViewBinder {
    public abstract PinProvider createPinHandler();

    public abstract FragmentFactory createFragmentFactory();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportFragmentManager().setFragmentFactory(createFragmentFactory());
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new AdSlots(), true);
        super.onCreate(savedInstanceState);
        FrameLayout pages = new FrameLayout(this);
        pages.setId(R.id.fragments);
        setContentView(pages);
        setBarsVisible(false);
        if (savedInstanceState == null) {
            showPage(PermissionStepFragment.nextMissingPermission(this, 0) == 0
                    ? new MainDrawerFragment() : PermissionStepFragment.newInstance(0));
        }
    }

    /** Shows the page as the only one. */
    public void showPage(Fragment page) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragments, page).commit();
    }

    /** Shows or hides the action bar, which pages without their own toolbar use. */
    public void setBarsVisible(boolean visible) {
        ActionBar bar = getSupportActionBar();
        if (visible) {
            bar.show();
        } else {
            bar.hide();
        }
    }

    /** The PIN screen for a request (see PinUiRequest). */
    public PinUiRequest createPinFragment(int request) {
        return createPinHandler().createPinFragment(request);
    }

    public PinUiRequest createFormatPopup(int request) {
        return createPinFragment(request);
    }

    /** Turns the lock screen on or off. */
    public void setLockedState(boolean locked) {
        LockerApp.get(this).setLockOn(locked);
    }

    /** The page in front may take Back first (BackPressListener). */
    @Override
    public void onBackPressed() {
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.fragments);
        if (!(page instanceof BackPressListener) || !((BackPressListener) page).onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * A page that shows a native ad (NativeAdRenderer) gets its ad slot once its view exists: a
     * row above the view tagged with its config's "v".
     */
    static final class AdSlots extends FragmentManager.FragmentLifecycleCallbacks {
        @Override
        public void onFragmentViewCreated(FragmentManager manager, Fragment fragment, View view, Bundle savedInstanceState) {
            if (!(fragment instanceof NativeAdRenderer)) return;
            View anchor = view.findViewWithTag(((NativeAdRenderer) fragment).toJson().optString("v", null));
            if (anchor == null) return;
            ViewGroup rows = (ViewGroup) anchor.getParent();
            FrameLayout slot = new FrameLayout(view.getContext());
            rows.addView(slot, rows.indexOfChild(anchor));
            ((NativeAdRenderer) fragment).bindView(slot);
        }
    }
}
