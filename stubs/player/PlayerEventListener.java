// Stand-in for ExoPlayer's Player.Listener: the callbacks media.MediaPlayer reports.
package player;

public interface PlayerEventListener {
    default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}
    default void onLoadingChanged(boolean isLoading) {}
    default void onRepeatModeChanged(int repeatMode) {}
    default void onShuffleModeChanged(boolean shuffleModeEnabled) {}
    default void onConnectionPolicyChanged(ConnectionPolicy error) {}
    default void onPlaybackError(PlaybackError error) {}
    default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {}
    default void onPlaybackStateChanged(int playbackState) {}
    default void onStatusCodeChanged(int playbackState) {}
    default void onPositionDiscontinuity(int reason, PlaybackPosition oldPosition, PlaybackPosition newPosition) {}
    default void onMediaInfoChanged(MediaInfo mediaMetadata) {}
    default void onFlagSetChanged(FlagSet flags, int reason) {}
    default void onPlaybackSettingsChanged(PlaybackSettings playbackParameters) {}
    default void onDeviceInfoChanged(DeviceInfo deviceInfo) {}
    default void onTimelineChanged(PlaybackTimeline timeline) {}
    default void onActiveChanged(boolean on) {}
    default void onDeviceVolumeChanged(DeviceInfo deviceVolume) {}
    default void onVolumeChanged(float volume) {}
    default void onSurfaceSizeChanged(int width, int height) {}
}
