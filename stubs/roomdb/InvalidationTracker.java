// Stands in for Room's invalidation tracker observer map (observer -> wrapper).
package roomdb;

import java.util.LinkedHashMap;
import java.util.Map;

public class InvalidationTracker {
    public final Map<Object, Object> observerMap = new LinkedHashMap<>();
}
