// Stands in for Room's observer wrapper: tells its observer which of its tables changed.
package roomdb;

import java.util.HashSet;
import java.util.Set;

public class ObserverWrapper {
    public TableObserver observer;
    public final Set<String> tableNames = new HashSet<>();

    public void notifyByTableNames(String[] tables) {
        Set<String> changed = new HashSet<>();
        for (String t : tables) {
            if (tableNames.contains(t)) changed.add(t);
        }
        if (!changed.isEmpty()) observer.onInvalidated(changed);
    }
}
