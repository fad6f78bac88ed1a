/*
 * Annotation type that TypeKey.of uses as the default qualifier when a key has no other
 * annotation.
 */
package lazy.provider;

public @interface Marker {
}
