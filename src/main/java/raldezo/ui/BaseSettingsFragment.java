package raldezo.ui;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.ui.UiHelper;

import qt.door.R;

/**
 * The settings page: an empty scrolling list (android.R.id.list) under a toolbar; the subclass
 * adds the rows in onViewCreated.
 */
public class BaseSettingsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NestedScrollView list = new NestedScrollView(new ContextThemeWrapper(inflater.getContext(), R.style.VerticalScrollbars), null);
        UiHelper.setupListContainer(list);
        return UiHelper.inflateToolbarPage(this, inflater, container, R.layout.ct, list, R.string.sf, null);
    }
}
