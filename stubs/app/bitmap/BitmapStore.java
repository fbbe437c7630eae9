// Stands in for Glide's bitmap pool type.
package app.bitmap;

public interface BitmapStore {
}
