package media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import qt.door.R;

@RunWith(RobolectricTestRunner.class)
public class PlayerListenerAdapterTest {
    @Test
    public void aLoopingSoundStartsAgainUntilLoopingStops() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
        Application app = RuntimeEnvironment.getApplication();
        SoundPlayer sounds = new SoundPlayer(app);
        sounds.looping = true;
        sounds.play(app.getString(R.string.se));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals(3, sounds.player.getState());

        sounds.looping = false;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals(4, sounds.player.getState());
    }
}
