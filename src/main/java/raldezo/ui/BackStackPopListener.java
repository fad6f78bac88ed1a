package raldezo.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

public final class BackStackPopListener implements DialogInterface.OnClickListener {
    public final AppCompatActivity host;
    public final ClockEditorFragment fragment;

    public BackStackPopListener(AppCompatActivity host, ClockEditorFragment fragment) {
        this.host = host;
        this.fragment = fragment;
    }

    /**
     * Returns early when the fragment's tag is null, so nothing is queued on the manager without a
     * name.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentManager fm = host.getSupportFragmentManager();
        String name = fragment.getTag();
        if (name == null)
            return;
        fm.popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
