// Stand-in for FirebaseApp: its components by type; the app registers none, so none is found.
package com.google.firebase;

public class FirebaseApp {
    private static final FirebaseApp instance = new FirebaseApp();

    public static FirebaseApp getInstance() {
        return instance;
    }

    public <T> T get(Class<T> type) {
        return null;
    }
}
