// Stand-in for the obfuscated one-element immutable list factory the player code calls:
// Collections.singletonList.
package lists;

import java.util.Collections;
import java.util.List;

public final class ListFactory {
    public static <T> List<T> single(T item) {
        return Collections.singletonList(item);
    }
}
