// Stands in for core's Pools.SimplePool.
package app.pool;

import androidx.core.util.Pools;

public class ObjectPool extends Pools.SimplePool<Object> {
    public ObjectPool(int maxPoolSize, int kind) {
        super(maxPoolSize);
    }
}
