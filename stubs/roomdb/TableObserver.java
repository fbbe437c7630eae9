// Stands in for Room's table observer; type 1 marks a remote observer.
package roomdb;

import java.util.Set;

public abstract class TableObserver {
    public int type;

    public abstract void onInvalidated(Set<String> tables);
}
