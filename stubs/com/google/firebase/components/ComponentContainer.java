// Stand-in for Firebase's ComponentContainer: the components of a type; the app registers none.
package com.google.firebase.components;

import java.util.HashSet;
import java.util.Set;

public class ComponentContainer {
    public Set setOf(Class<?> type) {
        return new HashSet<>();
    }
}
