// Stands in for the media player's Util.areEqual (null-safe equals).
package util;

import java.util.Objects;

public class Util {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
