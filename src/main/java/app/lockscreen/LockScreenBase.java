package app.lockscreen;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import prefs.AppPrefs;
import entry.EditableHolder;

import media.SoundPlayer;

import pinui.PinKeypadController;

import raldezo.pin.Keypad;

import qt.door.R;

import media.MediaPlayer;

/**
 * Wraps the lock screen root view and handles system UI hiding and optional sounds.
 */
public abstract class LockScreenBase {
    private final ViewGroup mRootView;
    private final boolean mSoundEnabled;
    private SoundPlayer mPlayer;

    public LockScreenBase(ViewGroup viewGroup, boolean restored) {
        Context context = viewGroup.getContext();
        this.mRootView = viewGroup;
        // The listener is attached before the first hideSystemUi call, so any bars that reappear
        // later are hidden again.
        viewGroup.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
        hideSystemUi();
        boolean soundEnabled = true;
        // Sound is disabled when the "sy" setting is false, or when the show, unlock and "re"
        // sounds are all empty.
        if (!AppPrefs.getBoolean(context, "sy", true) || (TextUtils.isEmpty(AppPrefs.getShowSound(context)) && TextUtils.isEmpty(AppPrefs.getUnlockSound(context)) && TextUtils.isEmpty(AppPrefs.getString(context, "re", context.getString(R.string.se))))) {
            soundEnabled = false;
        }
        this.mSoundEnabled = soundEnabled;
        if (soundEnabled) {
            this.mPlayer = new SoundPlayer(context);
            // The show sound plays only when restored is false.
            if (!restored) {
                this.mPlayer.play(AppPrefs.getShowSound(context));
            }
        }
    }

    /**
     * Recursively gives every TextView under the view a shadow, and turns off clipping on its
     * parent so the shadow is not cut off.
     */
    public static void setShadowLayer(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setShadowLayer(24.0f, 0.0f, 0.0f, -2013265920);
            ((ViewGroup) view.getParent()).setClipChildren(false);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setShadowLayer(viewGroup.getChildAt(i));
            }
        }
    }

    public final void hideSystemUi() {
        this.mRootView.setSystemUiVisibility(2818);
    }

    public <T extends View> T findViewById(int id) {
        return (T) this.mRootView.findViewById(id);
    }

    public Context getContext() {
        return this.mRootView.getContext();
    }

    public ViewGroup getRootView() {
        return this.mRootView;
    }

    /**
     * Clears the entered PIN and resets the progress indicator when a keypad is present.
     */
    public void onCancelUnlock() {
        Keypad keypad = (Keypad) findViewById(R.id.keypad);
        if (keypad != null) {
            EditableHolder editableHolder = ((PinKeypadController) keypad.getKeyListener()).currentPin;
            editableHolder.getInput().setLength(0);
            ((PinKeypadController) editableHolder.host).indicator.setProgress(0);
        }
    }

    /**
     * Plays the "re" sound, falling back to R.string.se when it is not set.
     */
    public void onMismatch() {
        hideSystemUi();
        Context context = getContext();
        play(AppPrefs.getString(context, "re", context.getString(R.string.se)));
    }

    public void onScreenOff() {
    }

    public void onScreenOn() {
        hideSystemUi();
    }

    /**
     * A no-op when sound is disabled, because mPlayer is then never created.
     */
    public void play(String sound) {
        if (this.mSoundEnabled) {
            this.mPlayer.play(sound);
        }
    }

    /**
     * Clears the system UI flags, then plays the unlock sound unless temporary is true.
     */
    public void recycle(boolean temporary) {
        this.mRootView.setSystemUiVisibility(0);
        if (this.mSoundEnabled) {
            if (!temporary) {
                this.mPlayer.play(AppPrefs.getUnlockSound(getContext()));
            }
            SoundPlayer soundPlayer = this.mPlayer;
            MediaPlayer mediaPlayer = soundPlayer.player;
            int state = mediaPlayer.getState();
            // The player is freed only in state 1 or 4. In any other state it is marked pending
            // instead.
            if (state != 1 && state != 4) {
                soundPlayer.pending = true;
                return;
            }
            mediaPlayer.release();
        }
    }
}
