// Stands in for the media player's track id generator type.
package app.ts;

public class TrackIdGen {
}
