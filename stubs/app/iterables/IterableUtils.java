// Stands in for the iterable helpers: first element (or a default) and last element.
package app.iterables;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public class IterableUtils {
    public static Object getFirst(Iterable<?> iterable, Object defaultValue) {
        Iterator<?> it = iterable.iterator();
        return it.hasNext() ? it.next() : defaultValue;
    }

    public static Object getLast(Iterable<?> iterable) {
        return CollectionsKt.last(iterable);
    }
}
