// Stands in for the media player's playback device info.
package video;

public class DeviceInfo {
}
