// Stands in for the media player's media period id.
package source;

public class MediaPeriodId {
}
