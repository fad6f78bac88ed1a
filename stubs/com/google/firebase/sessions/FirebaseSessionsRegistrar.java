// Stand-in for Firebase Sessions' component registrar: a() makes the sessions component.
package com.google.firebase.sessions;

import com.google.firebase.components.ComponentContainer;

public class FirebaseSessionsRegistrar {
    public static Object a(ComponentContainer container) {
        return new FirebaseSessionsRegistrar();
    }
}
