/*
 * Reacts to a dropdown popup closing in one of two modes, chosen by kind when the listener is
 * built. Kind 0 takes focus away from the text field. Any other kind does three things to a
 * Material end-icon delegate through reflection on its private members: it marks the popup as
 * dirty, records the dismissal time and unchecks the end icon.
 */
package raldezo.ui;

import android.widget.AutoCompleteTextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class DismissListener implements AutoCompleteTextView.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * target must match kind: kind 0 expects an AutoCompleteTextView, and any other kind expects a
     * Material DropdownMenuEndIconDelegate, whose private members are reached by reflection.
     */
    @Override
    public void onDismiss() {
        // Every kind other than 0 takes the reflective branch, so a text field passed with a
        // nonzero kind fails when getDeclaredField runs.
        switch (kind) {
            case 0:
                ((AutoCompleteTextView) target).clearFocus();
                break;
            default:
                try {
                    Class<?> type = target.getClass();
                    Field dirty = type.getDeclaredField("dropdownPopupDirty");
                    dirty.setAccessible(true);
                    dirty.setBoolean(target, true);
                    Field activatedAt = type.getDeclaredField("dropdownPopupActivatedAt");
                    activatedAt.setAccessible(true);
                    // The dismissal time is stored in wall-clock milliseconds from
                    // System.currentTimeMillis.
                    activatedAt.setLong(target, System.currentTimeMillis());
                    Method setEndIconChecked = type.getDeclaredMethod("setEndIconChecked", boolean.class);
                    setEndIconChecked.setAccessible(true);
                    setEndIconChecked.invoke(target, false);
                } catch (ReflectiveOperationException e) {
                    // A missing field or method is rethrown as an unchecked IllegalStateException,
                    // so the failure is not silently ignored.
                    throw new IllegalStateException(e);
                }
        }
    }
}
