package raldezo.app;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import java.lang.ref.WeakReference;

/**
 * The app's accessibility service; once connected, instance holds it.
 */
public class A11yService extends AccessibilityService {
    public static WeakReference instance = new WeakReference(null);

    @Override
    protected void onServiceConnected() {
        instance = new WeakReference(this);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
