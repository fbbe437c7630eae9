// Stands in for the media player's DASH base URL (service location, priority, weight).
package app.dash;

public class UrlCandidate {
    public Object serviceLocation;
    public int priority;
    public int weight;
}
