// Stands in for Glide's array pool.
package app.bitmap;

public interface BufferPool {
    Object get(int size, Class<?> type);
}
