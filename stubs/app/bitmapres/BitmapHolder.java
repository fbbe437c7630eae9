// Stands in for Glide's bitmap resource (a bitmap and the pool it returns to).
package app.bitmapres;

import android.graphics.Bitmap;

import app.bitmap.BitmapStore;

public class BitmapHolder {
    public final Bitmap bitmap;
    public final BitmapStore pool;

    public BitmapHolder(Bitmap bitmap, BitmapStore pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }
}
