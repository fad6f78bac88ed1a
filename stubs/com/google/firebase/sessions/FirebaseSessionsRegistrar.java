// Stand-in for Firebase Sessions' component registrar: createComponent() makes the sessions component.
package com.google.firebase.sessions;

import com.google.firebase.components.ComponentContainer;

public class FirebaseSessionsRegistrar {
    public static Object createComponent(ComponentContainer container) {
        return new FirebaseSessionsRegistrar();
    }
}
