// Stands in for the media player's message sender (DispatchRunnable kind 10 only casts to it).
package player;

public interface MessageRunnable {
}
