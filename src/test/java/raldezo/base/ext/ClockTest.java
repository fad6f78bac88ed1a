package raldezo.base.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import qt.door.R;

@RunWith(RobolectricTestRunner.class)
public class ClockTest {
    @Test
    public void showsTimeDateAndAmPmAndFollowsItsSetters() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(R.layout.clk);
        Clock clock = activity.findViewById(R.id.clock);
        TextView time = activity.findViewById(R.id.time);
        TextView date = activity.findViewById(R.id.date);
        TextView am = activity.findViewById(R.id.am);

        clock.set24HourFormat(true);
        clock.refresh();
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals(View.GONE, am.getVisibility());

        clock.set24HourFormat(false);
        clock.setDateFormat(2);
        clock.setDatePosition(0);
        clock.setAmPosition(4);
        clock.refresh();
        clock.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(time.getText().toString().matches("1?\\d:\\d\\d"));
        assertEquals(DateUtils.formatDateTime(activity, System.currentTimeMillis(), 655386), date.getText().toString());
        // The date above the time at its left edge, AM/PM right of it at its bottom
        assertEquals(time.getLeft(), date.getLeft());
        assertEquals(time.getTop(), date.getBottom());
        assertEquals(time.getRight(), am.getLeft());
        assertEquals(time.getBottom(), am.getBottom());
    }
}
