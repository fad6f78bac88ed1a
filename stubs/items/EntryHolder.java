// Stand-in for the library holder that a DataTransport transformer makes from a SourceEntry (origin not identified).
package items;

import source.SourceEntry;

public class EntryHolder {
    public EntryHolder(SourceEntry entry) {
    }
}
