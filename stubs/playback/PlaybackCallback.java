// Stand-in for ExoPlayer's ListenerSet.IterationFinishedEvent.
package playback;

import player.FlagSet;

public interface PlaybackCallback {
    void onEvents(Object listener, FlagSet flags);
}
