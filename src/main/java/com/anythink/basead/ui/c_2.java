package com.anythink.basead.ui;

import android.view.View;

/**
 * The app's own click listeners that R8 merged into one class (the package name is an accident of
 * R8); kind picks the behaviour and target is the object it acts on.
 */
public final class c_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public c_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4:
                // the toolbar's up arrow goes back like the back key
                ((androidx.fragment.app.Fragment) target).requireActivity().onBackPressed();
                break;
            case 11:
                // The clock options dialog's OK
                ((androidx.fragment.app.DialogFragment) target).dismiss();
                break;
            case 12:
                // Centres the clock's time on its seek bar
                android.widget.SeekBar seekBar = (android.widget.SeekBar) target;
                seekBar.setProgress(seekBar.getMax() / 2);
                break;
            case 5:
                // the storage banner's button asks for the permission
                ((support.EditableHolder) target).request();
                break;
            default:
                break;
        }
    }
}
