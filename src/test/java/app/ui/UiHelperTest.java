package app.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UiHelperTest {
    @Test
    public void findsChildrenByIdAndByTagFromEitherEnd() {
        Context context = RuntimeEnvironment.getApplication();
        ConstraintLayout layout = new ConstraintLayout(context);
        View first = new View(context);
        View second = new View(context);
        first.setId(7);
        first.setTag("ir");
        second.setTag("ir");
        layout.addView(first);
        layout.addView(second);
        assertSame(first, UiHelper.findChildById(layout, 7));
        assertNull(UiHelper.findChildById(layout, 8));
        assertSame(first, UiHelper.findChildByTag(layout, "ir", false));
        assertSame(second, UiHelper.findChildByTag(layout, "ir", true));
        assertNull(UiHelper.findChildByTag(layout, "sb", true));
    }
}
