// Stand-in for Firebase Sessions' SessionEvent (not served): an event type and its session.
package records;

import org.json.JSONException;
import org.json.JSONObject;

public class EventRecord {
    public final String eventType, sessionId;

    public EventRecord(String eventType, String sessionId) {
        this.eventType = eventType;
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("event_type", eventType).put("session_id", sessionId).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
