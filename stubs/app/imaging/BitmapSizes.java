// Stands in for Glide's bitmap byte size helper.
package app.imaging;

import android.graphics.Bitmap;

public class BitmapSizes {
    public static int byteSizeOf(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
