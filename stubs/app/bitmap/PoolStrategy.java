// Stands in for Glide's bitmap pool strategy.
package app.bitmap;

import android.graphics.Bitmap;

public interface PoolStrategy {
    void put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap removeLast();

    String logBitmap(Bitmap bitmap);

    String logSize(int width, int height, Bitmap.Config config);

    int getSize(Bitmap bitmap);
}
