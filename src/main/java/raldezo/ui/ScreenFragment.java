package raldezo.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import raldezo.app.AppActivity;

/**
 * Shows the activity bars while this fragment's view exists and hides them again in g0.
 */
public class ScreenFragment extends Fragment {
    @Override
    public final void g0() {
        super.g0();
        ((AppActivity) N()).setBarsVisible(false);
    }

    @Override
    public final void onViewCreated(View view, Bundle data) {
        ((AppActivity) N()).setBarsVisible(true);
    }
}
