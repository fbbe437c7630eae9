// Stand-in for the obfuscated drawable lookup the audio screen calls: ContextCompat.getDrawable.
package z;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class c_2 {
    public static Drawable b(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
