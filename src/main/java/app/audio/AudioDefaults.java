package app.audio;

/**
 * Defaults of the seeded audio books: how many there are and the length of each, in seconds.
 */
public final class AudioDefaults {
    public static final int audioCount = 2;
    public static final long urduDuration = 4173L;
    public static final long bengaliDuration = 1559L;
}
