// Stands in for the outlined data-class hash step the models call: (hash + s.hashCode()) * multiplier.
package util;

public class ExceptionUtils {
    public static int mixHash(String s, int hash, int multiplier) {
        return (hash + s.hashCode()) * multiplier;
    }
}
