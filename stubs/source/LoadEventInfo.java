// Stands in for the media player's load event info.
package source;

public class LoadEventInfo {
}
