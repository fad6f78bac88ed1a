package ads.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import services.AppServices;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

    public static class Patterns extends Fragment implements ContentHost {
        public final List<String> calls = new ArrayList<>();

        @Override
        public void savePattern(String pattern) {
            calls.add("save " + pattern);
        }

        @Override
        public void selectChip(String pattern) {
            calls.add("select " + pattern);
        }
    }

    @Test
    public void watchingTheRewardedVideoUnlocksAndSelectsThePattern() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Patterns host = new Patterns();
        activity.getSupportFragmentManager().beginTransaction().add(host, null).commitNow();

        ((DialogManager) AppServices.instance.dialogManager).showMessage(host, "Watch a video to unlock this pattern.", "hhmm");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("save hhmm", "select hhmm"), host.calls);
    }
}
