/*
 * Player listener tied to one SoundPlayer that reacts only to playback-state changes. When the
 * reported state is 4 and the owner's looping flag is set, it calls restart on the owner's player.
 * All other callbacks have empty bodies, so those events are dropped.
 */
package media;

import player.ConnectionPolicy;
import player.DeviceInfo;
import player.FlagSet;
import player.MediaInfo;
import player.PlaybackError;
import player.PlaybackPosition;
import player.PlaybackSettings;
import player.PlaybackTimeline;
import player.PlayerEventListener;

public final class PlayerListenerAdapter implements PlayerEventListener
{
    /**
     * looping and player are read from the owner at each event, so a change to looping takes
     * effect on the next state change.
     */
    public final SoundPlayer owner;

    public PlayerListenerAdapter(SoundPlayer owner)
    {
        this.owner = owner;
    }

    /**
     * This and every later callback except onPlaybackStateChanged do nothing.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

    @Override
    public void onLoadingChanged(boolean isLoading) {}

    @Override
    public void onRepeatModeChanged(int repeatMode) {}

    @Override
    public void onShuffleModeChanged(boolean shuffleModeEnabled) {}

    @Override
    public void onConnectionPolicyChanged(ConnectionPolicy error) {}

    @Override
    public void onPlaybackError(PlaybackError error) {}

    @Override
    public void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {}

    @Override
    public void onPlaybackStateChanged(int playbackState)
    {
        // Both conditions must hold. Any other state, or looping turned off, leaves the player
        // untouched.
        if (playbackState == 4 && owner.looping)
        {
            owner.player.restart();
        }
    }

    @Override
    public void onStatusCodeChanged(int playbackState) {}

    @Override
    public void onPositionDiscontinuity(int reason, PlaybackPosition oldPosition, PlaybackPosition newPosition) {}

    @Override
    public void onMediaInfoChanged(MediaInfo mediaMetadata) {}

    @Override
    public void onFlagSetChanged(FlagSet flags, int reason) {}

    @Override
    public void onPlaybackSettingsChanged(PlaybackSettings playbackParameters) {}

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {}

    @Override
    public void onTimelineChanged(PlaybackTimeline timeline) {}

    @Override
    public void onActiveChanged(boolean on) {}

    @Override
    public void onDeviceVolumeChanged(DeviceInfo deviceVolume) {}

    @Override
    public void onVolumeChanged(float volume) {}

    @Override
    public void onSurfaceSizeChanged(int width, int height) {}
}
