/*
 * Identifies a binding by a class together with a qualifying annotation class; TypeKey.of fills in
 * Marker as the qualifier. equals and hashCode combine both classes. toString prints only the type
 * name for Marker keys and adds an "@" prefix for any other qualifier.
 */
package lazy.provider;

public final class TypeKey {
    public final Class type;
    public final Class annotationType;

    /**
     * The annotation comes first, then the type. Neither is checked, but equals and hashCode
     * dereference both, so both must be non-null.
     */
    public TypeKey(Class annotationType, Class type) {
        this.annotationType = annotationType;
        this.type = type;
    }

    public static TypeKey of(Class key) {
        return new TypeKey(Marker.class, key);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TypeKey other = (TypeKey) o;
        return type.equals(other.type) && annotationType.equals(other.annotationType);
    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        result = 31 * result + annotationType.hashCode();
        return result;
    }

    @Override
    public String toString() {
        Class type = this.type;
        Class annotationType = this.annotationType;
        if (annotationType == Marker.class) {
            return type.getName();
        } else {
            // For example, annotation java.lang.Deprecated with type java.lang.String gives
            // "@java.lang.Deprecated java.lang.String".
            return "@" + annotationType.getName() + " " + type.getName();
        }
    }
}
