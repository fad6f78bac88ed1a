package lanroro.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import qt.door.R;

@RunWith(RobolectricTestRunner.class)
public class LinearLayoutMTest {
    /** From a layout: a gap under each child and above the first, side margins but for "#na". */
    @Test
    public void spacesItsChildren() {
        Application app = RuntimeEnvironment.getApplication();
        LinearLayoutM list = (LinearLayoutM) LayoutInflater.from(app).inflate(R.layout.drt, null);
        int gap = Math.round(16 * app.getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams first = (LinearLayout.LayoutParams) list.getChildAt(0).getLayoutParams();
        LinearLayout.LayoutParams second = (LinearLayout.LayoutParams) list.getChildAt(1).getLayoutParams();
        assertEquals(gap, list.spacing);
        assertEquals(gap, first.topMargin);
        assertEquals(gap, first.bottomMargin);
        assertEquals(0, first.leftMargin);
        assertEquals(0, second.topMargin);
        assertEquals(gap, second.leftMargin);
        list.removeViewAt(0);
        assertEquals(gap, second.topMargin);
    }
}
