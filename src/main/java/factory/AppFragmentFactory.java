package factory;

import androidx.fragment.app.FragmentFactory;

/**
 * Makes the app's pages from their class names, also when the activity is recreated.
 */
public class AppFragmentFactory extends FragmentFactory {
}
