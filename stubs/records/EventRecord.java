// Stand-in for Firebase Sessions' SessionEvent (not served).
package records;

public class EventRecord {
}
