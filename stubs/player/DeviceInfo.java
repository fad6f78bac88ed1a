// Stand-in for an argument type of ExoPlayer's Player.Listener callbacks.
package player;

public final class DeviceInfo {
}
