package raldezo.ui;

import android.content.DialogInterface;

import androidx.fragment.app.h0_2;
import androidx.fragment.app.i0_2;

public final class BackStackPopListener implements DialogInterface.OnClickListener {
    public final g.k_2 host;
    public final ClockEditorFragment fragment;

    public BackStackPopListener(g.k_2 host, ClockEditorFragment fragment) {
        this.host = host;
        this.fragment = fragment;
    }

    /**
     * Returns early when the fragment's P is null, so nothing is queued on the manager without a
     * name.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        i0_2 fm = host.h();
        String name = fragment.P;
        if (name == null)
            return;
        fm.v(new h0_2(fm, name, -1, 1), false);
    }
}
