package services;

import ads.list.DialogManager;

/**
 * The app's shared services: the ad networks (an ads.list.AdapterRegistry), the AppActivity in
 * front (kept by ads.list.LifecycleCallbacks kind 0), the dialogs and the pending action.
 */
public final class AppServices {
    public static final AppServices instance = new AppServices();

    public Object adRegistry;
    public Object currentActivity;
    public Object dialogManager = new DialogManager();
    public Object action;
}
