// Stand-in for Firebase platform-info's DefaultUserAgentPublisher.
package versions;

import java.util.Set;

public class VersionPublisher {
    public VersionPublisher(Set<VersionEntry> entries, VersionRegistry registry) {
    }
}
