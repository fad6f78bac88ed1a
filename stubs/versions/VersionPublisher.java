// Stand-in for Firebase platform-info's DefaultUserAgentPublisher (not served): the versions it reports.
package versions;

import java.util.Set;

public class VersionPublisher {
    public final Set<VersionEntry> entries;
    public final VersionRegistry registry;

    public VersionPublisher(Set<VersionEntry> entries, VersionRegistry registry) {
        this.entries = entries;
        this.registry = registry;
    }
}
