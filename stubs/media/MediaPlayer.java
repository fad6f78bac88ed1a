// Stand-in for ExoPlayer's player: plays a sound through android.media.MediaPlayer and tells its listeners
// ExoPlayer's playback states, 1 idle, 2 buffering, 3 ready, 4 ended.
package media;

import android.content.res.AssetFileDescriptor;

import java.io.IOException;
import java.util.ArrayList;

import player.PlayerEventListener;

public final class MediaPlayer {
    private final android.media.MediaPlayer player = new android.media.MediaPlayer();
    private final ArrayList<PlayerEventListener> listeners = new ArrayList<>();
    private int state = 1;

    public MediaPlayer() {
        player.setOnPreparedListener(mp -> {
            mp.start();
            setState(3);
        });
        player.setOnCompletionListener(mp -> setState(4));
    }

    public void addListener(PlayerEventListener listener) {
        listeners.add(listener);
    }

    public int getState() {
        return state;
    }

    /** Sets the sound, prepares it and plays it once ready. */
    public void play(AssetFileDescriptor sound) throws IOException {
        player.reset();
        player.setDataSource(sound);
        setState(2);
        player.prepareAsync();
    }

    /** Plays the sound again from its start. */
    public void restart() {
        player.seekTo(0);
        player.start();
        setState(3);
    }

    /** Frees the player; it stays idle. */
    public void release() {
        player.release();
        setState(1);
    }

    private void setState(int playbackState) {
        state = playbackState;
        for (PlayerEventListener listener : listeners) listener.onPlaybackStateChanged(playbackState);
    }
}
