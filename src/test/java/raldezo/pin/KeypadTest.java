package raldezo.pin;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import qt.door.R;

@RunWith(RobolectricTestRunner.class)
public class KeypadTest {
    /** A tap on a key of a 4-row PIN keypad sends its label; the gap key sends nothing. */
    @Test
    public void tapSendsKey() {
        Keypad keypad = new Keypad(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.max, "12").addAttribute(R.attr.rows, "4").addAttribute(R.attr.textMode, "1")
                .addAttribute(R.attr.keySize, "10px").addAttribute(R.attr.keyGap, "0px").build());
        ArrayList<Character> keys = new ArrayList<>();
        keypad.setKeyListener(keys::add);
        keypad.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(30, keypad.getMeasuredWidth());
        assertEquals(40, keypad.getMeasuredHeight());
        keypad.layout(0, 0, 30, 40);
        keypad.draw(new Canvas(Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888)));
        tap(keypad, 15, 15);
        tap(keypad, 5, 35);
        tap(keypad, 25, 35);
        assertEquals("[5, -]", keys.toString());
    }

    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
