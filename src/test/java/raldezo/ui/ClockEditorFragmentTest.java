package raldezo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.fonts.Font;
import android.graphics.fonts.SystemFonts;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Collections;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

import app.lockscreen.LockManagerTest;
import media.SystemFontFile;
import qt.door.R;
import raldezo.base.ext.Clock;
import raldezo.door.app.AppActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ClockEditorFragmentTest.NoSystemFonts.class)
public class ClockEditorFragmentTest {

    /** Robolectric cannot list the system fonts; the test gives the list its fonts itself. */
    @Implements(SystemFonts.class)
    public static class NoSystemFonts {
        @Implementation
        protected static Set<Font> getAvailableFonts() {
            return Collections.emptySet();
        }
    }

    AppActivity activity = LockManagerTest.startApp();
    Fragment settings = AppStart.select(activity, R.string.sf);
    ClockEditorFragment editor;

    /** Opens the editor from the app's settings. */
    ClockEditorFragment open() {
        editor = (ClockEditorFragment) SettingsTest.tap(activity, settings, R.string.dt);
        return editor;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The one dialog the editor shows. */
    DialogFragment shown() {
        assertEquals(1, editor.getChildFragmentManager().getFragments().size());
        return (DialogFragment) editor.getChildFragmentManager().getFragments().get(0);
    }

    <T extends View> T inDialog(int id) {
        return shown().getDialog().findViewById(id);
    }

    <T extends View> T inEditor(int id) {
        return editor.getView().findViewById(id);
    }

    void pick(int spinnerId, int position) {
        AutoCompleteTextView spinner = inDialog(spinnerId);
        ListView list = new ListView(spinner.getContext());
        list.setAdapter(spinner.getAdapter());
        spinner.getOnItemClickListener().onItemClick(list, null, position, position);
    }

    void type(int fieldId, String text) {
        EditText field = inDialog(fieldId);
        field.requestFocus();
        field.setText(text);
    }

    @Test
    public void tappingAClockPartOpensItsOptionsWhosePanelsChangeTheClock() {
        open();
        Clock clock = inEditor(R.id.clock);
        // The first layout opened the options for the time; OK closes them
        assertEquals(R.id.time, ((MaterialButtonToggleGroup) inDialog(R.id.group)).getCheckedButtonId());
        assertTrue(shown().getDialog() instanceof DraggableDialog);
        inDialog(android.R.id.button1).performClick();
        idle();
        assertTrue(editor.getChildFragmentManager().getFragments().isEmpty());

        inEditor(R.id.date).performClick();
        idle();
        pick(R.id.text, 1);
        pick(R.id.text2, 0);
        assertEquals(1, clock.getDateFormat());
        assertEquals(0, clock.getDatePosition());

        ((MaterialButtonToggleGroup) inDialog(R.id.group)).check(R.id.am);
        CompoundButton twelveHours = inDialog(R.id.switch2);
        twelveHours.setChecked(false);
        twelveHours.setChecked(true);
        assertFalse(clock.use24Hour);
        assertEquals(View.VISIBLE, ((View) inEditor(R.id.am)).getVisibility());
        pick(R.id.text, 9);
        assertEquals(9, clock.getAmPosition());

        ((MaterialButtonToggleGroup) inDialog(R.id.group)).check(R.id.time);
        ConstraintLayout.LayoutParams time = (ConstraintLayout.LayoutParams) ((View) inEditor(R.id.time)).getLayoutParams();
        ((SeekBar) inDialog(R.id.seekbar2)).setProgress(80);
        assertEquals(0.8f, time.verticalBias, 1e-6);
        ((SeekBar) inDialog(R.id.seekbar)).setProgress(10);
        inDialog(R.id.chip).performClick();
        assertEquals(0.5f, time.horizontalBias, 1e-6);
        assertTrue(editor.dirty);
    }

    @Test
    public void colourSizeAndFontReachTheChosenLabel() {
        open();
        TextView date = inEditor(R.id.date);
        ((MaterialButtonToggleGroup) inDialog(R.id.group)).check(R.id.date);
        inDialog(R.id.color).performClick();
        idle();
        type(R.id.hexEdit, "#FF0000");
        assertEquals(Color.RED, date.getCurrentTextColor());
        assertEquals("255", ((EditText) inDialog(R.id.rEdit)).getText().toString());
        type(R.id.gEdit, "128");
        assertEquals(0xFFFF8000, date.getCurrentTextColor());
        assertEquals("#FF8000", ((EditText) inDialog(R.id.hexEdit)).getText().toString());

        // Closing a choice reopens the options, where Size opens the size dialog
        shown().dismiss();
        idle();
        inDialog(R.id.size).performClick();
        idle();
        EditText size = inDialog(R.id.edit);
        size.setText("0");
        size.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(1f, date.getTextSize(), 0);
        inDialog(R.id.chip).performClick();
        assertEquals(1f, date.getTextSize(), 0);
        inDialog(R.id.chip2).performClick();
        assertEquals(2f, date.getTextSize(), 0);
        assertEquals("2", size.getText().toString());

        shown().dismiss();
        idle();
        inDialog(R.id.font).performClick();
        idle();
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) inDialog(R.id.group).getParent()).getChildAt(2);
        FontListAdapter adapter = (FontListAdapter) list.getAdapter();
        SystemFontFile serif = new SystemFontFile("Serif.ttf");
        adapter.fonts.add(serif);
        adapter.notifyDataSetChanged();
        list.measure(0, 0);
        list.layout(0, 0, 500, 500);
        Object before = date.getTypeface();
        list.getChildAt(0).performClick();
        assertNotSame(before, date.getTypeface());
        assertSame(serif, editor.pendingValues.get(R.id.date));
        assertEquals(0, adapter.selectedIndex);
    }

    static void showsTheSavedClock(View root) {
        TextView date = root.findViewById(R.id.date);
        Clock clock = root.findViewById(R.id.clock);
        assertEquals(0xFFFF8000, date.getCurrentTextColor());
        assertEquals(2f, date.getTextSize(), 0);
        assertEquals("Serif.ttf",
                ((ShadowTypeface) Shadow.extract(date.getTypeface())).getFontDescription().getFamilyName());
        assertEquals(2, clock.getDateFormat());
        assertEquals(DateUtils.formatDateTime(date.getContext(), System.currentTimeMillis(), Clock.DATE_FORMATS[2]),
                date.getText().toString());
        assertFalse(clock.use24Hour);
    }

    /**
     * Back without changes leaves; with changes it asks: discard closes the editor, save writes a
     * colour, size, font, date format and 12-hour change that the reopened editor and the lock show.
     */
    @Test
    public void backAsksThenDiscardClosesOrSaveKeepsTheClockForTheEditorAndTheLock() {
        open();
        shown().dismiss();
        idle();
        assertFalse(editor.onBackPressed());
        editor.dirty = true;
        activity.onBackPressed();
        idle();
        ((AlertDialog) shown().getDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        assertTrue(AppStart.page(activity) instanceof SettingsFragment);

        open();
        shown().dismiss();
        idle();
        TextView date = inEditor(R.id.date);
        date.setTextColor(0xFFFF8000);
        date.setTextSize(TypedValue.COMPLEX_UNIT_PX, 2);
        editor.pendingValues.put(R.id.date, new SystemFontFile("Serif.ttf"));
        ((Clock) inEditor(R.id.clock)).setDateFormat(2);
        ((Clock) inEditor(R.id.clock)).set24HourFormat(false);
        editor.dirty = true;
        activity.onBackPressed();
        idle();
        ((AlertDialog) shown().getDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppStart.page(activity) instanceof SettingsFragment);
        showsTheSavedClock(open().requireView());
        assertEquals(new SystemFontFile("Serif.ttf"), editor.pendingValues.get(R.id.date));
        showsTheSavedClock(SettingsTest.lock(activity).lockScreen.getRootView());
    }
}
