package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import player.PlayerEventListener;
import qt.door.R;

@RunWith(RobolectricTestRunner.class)
public class PlayerListenerAdapterTest {
    @Test
    public void aLoopingSoundStartsAgainUntilLoopingStopsThenThePendingPlayerIsFreed() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
        Application app = RuntimeEnvironment.getApplication();
        SoundPlayer sounds = new SoundPlayer(app);
        List<Integer> states = new ArrayList<>();
        sounds.connection.addListener(new PlayerEventListener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                states.add(playbackState);
            }
        });
        sounds.looping = true;
        sounds.play(app.getString(R.string.se));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertTrue(states.contains(4));
        assertEquals(3, sounds.connection.getState());

        sounds.looping = false;
        sounds.pending = true;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals(1, sounds.connection.getState());
    }
}
