/*
 * Immutable pair of a name and an integer version, set once in the constructor.
 */
package app.setid;

public final class VersionedName {
    public final String name;
    public final int version;

    public VersionedName(String name, int version) {
        this.name = name;
        this.version = version;
    }
}
