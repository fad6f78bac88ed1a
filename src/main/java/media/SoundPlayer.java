package media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import player.PlayerEventListener;

/**
 * Plays the lock screen's sounds, each an asset named by a setting. While looping is set a sound
 * starts again when it ends; once pending is set the player is freed when the sound ends.
 */
public final class SoundPlayer implements PlayerEventListener {
    public final Context context;
    public final MediaPlayer player = new MediaPlayer();
    public boolean looping;
    public boolean pending;

    public SoundPlayer(Context context) {
        this.context = context;
        player.addListener(new PlayerListenerAdapter(this));
        player.addListener(this);
    }

    public void play(String sound) {
        if (TextUtils.isEmpty(sound)) return;
        try (AssetFileDescriptor fd = context.getAssets().openFd(sound)) {
            player.play(fd);
        } catch (IOException e) {
            Log.w("SoundPlayer", e);
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == 4 && pending) player.release();
    }
}
