package app.constants;

/**
 * Where the seeded media are downloaded from.
 */
public final class AppConstants {
    public static final String endPoint = "https://data2.dawateislami.net/";
}
