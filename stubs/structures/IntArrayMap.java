// Stands in for the constraint solver's object pool of a given size.
package structures;

import androidx.core.util.Pools;

public class IntArrayMap extends Pools.SimplePool<Object> {
    public IntArrayMap(int maxPoolSize, int kind) {
        super(maxPoolSize);
    }
}
