// Stand-in for Firebase's ComponentFactory (not served).
package com.google.firebase.components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
