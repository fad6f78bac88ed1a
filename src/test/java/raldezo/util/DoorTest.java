package raldezo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DoorTest {
    @Test
    public void setConfLoadsTheDoubleDoorAndOpeningFadesTheBackground() {
        Door door = new Door(RuntimeEnvironment.getApplication(), null);
        door.setConf("qAZkYlmKznuC0dGx1Pvp");
        assertNotNull(door.config.door);
        assertNotNull(door.config.frame);
        assertTrue(door.config.flipped);
        assertEquals(0.1f, door.config.x, 1e-6);

        door.setOpenDegrees(90);
        assertEquals(0, ((ColorDrawable) door.getBackground()).getAlpha());
    }

    @Test
    public void doorWithoutConfDrawsItsBackground() {
        Door door = new Door(RuntimeEnvironment.getApplication(), null);
        door.layout(0, 0, 10, 10);
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        door.draw(new Canvas(bitmap));
        assertEquals(0xffaaaaaa, bitmap.getPixel(5, 5));
    }
}
