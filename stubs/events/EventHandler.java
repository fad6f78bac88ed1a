// Stand-in for ExoPlayer's ListenerSet.Event (not served).
package events;

public interface EventHandler {
    void onEvent(Object listener);
}
