// Stand-in for Firebase's ComponentContainer (not served): the sets of components by type.
package com.google.firebase.components;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ComponentContainer {
    private final Map<Class<?>, Set<Object>> sets = new HashMap<>();

    public Set setOf(Class<?> type) {
        return sets.computeIfAbsent(type, key -> new HashSet<>());
    }
}
