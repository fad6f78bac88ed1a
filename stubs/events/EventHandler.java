// Stand-in for ExoPlayer's ListenerSet.Event.
package events;

public interface EventHandler {
    void onEvent(Object listener);
}
