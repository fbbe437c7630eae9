// Stands in for the media player's timestamp adjuster type.
package app.util;

public class TimeAdjuster {
}
