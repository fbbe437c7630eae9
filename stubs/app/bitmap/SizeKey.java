// Stands in for Glide's attribute-strategy key (width, height, config).
package app.bitmap;

import android.graphics.Bitmap;

import java.util.Objects;

public class SizeKey {
    public int width;
    public int height;
    public Bitmap.Config config;

    @Override
    public boolean equals(Object o) {
        return o instanceof SizeKey && ((SizeKey) o).width == width && ((SizeKey) o).height == height
                && ((SizeKey) o).config == config;
    }

    @Override
    public int hashCode() {
        return Objects.hash(width, height, config);
    }
}
