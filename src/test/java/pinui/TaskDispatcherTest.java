package pinui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.tasks.Tasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import qt.door.R;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {

    @Test
    public void registerResponseGivesTheTokenOrAnIOException() throws Exception {
        TaskDispatcher parse = new TaskDispatcher(5);
        Bundle token = new Bundle();
        token.putString("registration_id", "t1");
        assertEquals("t1", parse.then(Tasks.forResult(token)));
        Bundle reset = new Bundle();
        reset.putString("error", "");
        for (Object result : new Object[]{reset, new Bundle()}) {
            try {
                parse.then(Tasks.forResult(result));
                fail();
            } catch (IOException e) {
                assertEquals(result == reset ? "INSTANCE_ID_RESET" : "SERVICE_NOT_AVAILABLE", e.getMessage());
            }
        }
        try {
            parse.then(Tasks.forException(new IOException("TIMEOUT")));
            fail();
        } catch (IOException e) {
            assertEquals("TIMEOUT", e.getMessage());
        }
    }

    @Test
    public void insetsKeepTheToolbarAndButtonsClearOfTheSystemBars() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        View toolbar = new View(root.getContext());
        toolbar.setId(R.id.toolbar);
        View button = new View(root.getContext());
        button.setId(R.id.text2);
        root.addView(toolbar, new FrameLayout.LayoutParams(10, 10));
        root.addView(button, new FrameLayout.LayoutParams(10, 10));

        new TaskDispatcher(0).onApplyWindowInsets(root, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 0)).build());
        assertEquals(24, ((ViewGroup.MarginLayoutParams) toolbar.getLayoutParams()).topMargin);
        // No bottom bar: the button keeps 24 dp from the bottom.
        assertEquals(24, ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).bottomMargin);
    }
}
