// Stand-in for Firebase platform-info's LibraryVersion (not served).
package versions;

public class VersionEntry {
}
