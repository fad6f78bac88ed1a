// Stand-in for an argument type of ExoPlayer's Player.Listener callbacks.
package player;

public final class PlaybackError extends Exception {
    public PlaybackError(int type, Throwable cause, int errorCode) {
        super(cause);
    }
}
