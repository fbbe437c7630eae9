// Stands in for outlined string helpers: verify rejects null, concat joins three parts.
package text;

import java.util.Objects;

public class StringHelper {
    public static void verify(Object value) {
        Objects.requireNonNull(value);
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
