package raldezo.base.ext;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PreferenceRowsTest {
    final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    final PreferenceManager manager = new PreferenceManager(activity);

    /** The entry tapped in the row's popup becomes the saved value. */
    @Test
    public void listPopupPickReachesSetValue() {
        ListPopupPreference pref = new ListPopupPreference(activity, null);
        pref.setKey("lp");
        pref.entries = new CharSequence[]{"One", "Two"};
        pref.entryValues = new CharSequence[]{"1", "2"};
        manager.createPreferenceScreen(activity).addPreference(pref);
        pref.view = new TextView(activity);
        activity.setContentView(pref.view);
        pref.performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        RecyclerView list = (RecyclerView) popup.getContentView();
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 1);
        row.itemView.performClick();
        assertEquals("2", pref.selectedValue);
        assertEquals("2", manager.getSharedPreferences().getString("lp", null));
    }

    /** The number chosen in the dialog becomes the saved value when OK is pressed. */
    @Test
    public void numberPickReachesSetValue() {
        NumberPickerPreference pref = new NumberPickerPreference(activity, null);
        pref.setKey("np");
        manager.createPreferenceScreen(activity).addPreference(pref);
        pref.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setValue(42);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(42, pref.value);
        assertEquals(42, manager.getSharedPreferences().getInt("np", 0));
    }
}
