// Stands in for the player session PlaybackState keeps; only its identity, equals and hashCode are used.
package player;

public interface PlayerSession {
}
