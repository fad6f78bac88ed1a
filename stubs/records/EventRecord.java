// Stand-in for Firebase Sessions' SessionEvent.
package records;

public class EventRecord {
}
