// Stand-in for Firebase platform-info's GlobalLibraryVersionRegistrar: the shared registrar.
package versions;

public class VersionRegistry {
    public static volatile VersionRegistry instance;
}
