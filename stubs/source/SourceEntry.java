// Stand-in for a library value that a DataTransport transformer wraps (origin not identified).
package source;

public class SourceEntry {
}
