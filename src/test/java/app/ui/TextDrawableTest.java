package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextDrawableTest {
    @Test
    public void readsTextSizeAndSquareFromTheLastWord() {
        Context context = RuntimeEnvironment.getApplication();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        TextDrawable drawable = new TextDrawable(context, "Hi t14b32");
        assertEquals("Hi", drawable.label);
        assertEquals(14 * metrics.scaledDensity, drawable.paint.getTextSize(), 0.01f);
        assertEquals(Math.round(32 * metrics.density), drawable.getIntrinsicWidth());
        // without a size word: 18sp text in a 24dp square
        TextDrawable plain = new TextDrawable(context, "Hi");
        assertEquals(18 * metrics.scaledDensity, plain.paint.getTextSize(), 0.01f);
        assertEquals(Math.round(24 * metrics.density), plain.getIntrinsicHeight());
    }
}
