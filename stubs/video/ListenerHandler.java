// Stands in for the media player's video event dispatcher holding its listener.
package video;

public class ListenerHandler {
    public Object listener;
}
