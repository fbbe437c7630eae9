// Stands in for core's font request result (status 0 = typeface found).
package app.font;

import android.graphics.Typeface;

public class FontFetchResult {
    public int status;
    public Typeface typeface;
}
