package config;

/**
 * Default text for a value that is not set.
 */
public final class AppConstants {
    public static final String DEFAULT_VALUE = "";
}
