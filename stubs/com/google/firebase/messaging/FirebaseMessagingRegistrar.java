// Stand-in for Firebase Messaging's component registrar: createComponent() makes the messaging component.
package com.google.firebase.messaging;

import com.google.firebase.components.ComponentContainer;

public class FirebaseMessagingRegistrar {
    public static Object createComponent(ComponentContainer container) {
        return new FirebaseMessagingRegistrar();
    }
}
