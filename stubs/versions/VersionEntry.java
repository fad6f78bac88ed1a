// Stand-in for Firebase platform-info's LibraryVersion.
package versions;

public class VersionEntry {
}
