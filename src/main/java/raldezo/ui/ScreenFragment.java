package raldezo.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import raldezo.door.app.AppActivity;

/**
 * Shows the activity bars while this fragment's view exists and hides them again in onDestroyView.
 */
public class ScreenFragment extends Fragment {
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ((AppActivity) getActivity()).setBarsVisible(false);
    }

    @Override
    public final void onViewCreated(View view, Bundle data) {
        ((AppActivity) getActivity()).setBarsVisible(true);
    }
}
