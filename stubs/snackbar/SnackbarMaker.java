// Stands in for the obfuscated snackbar maker the web screen calls: Material's Snackbar.make(view, text, LENGTH_LONG).
package snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarMaker {
    public static Snackbar make(View view, CharSequence text) {
        return Snackbar.make(view, text, Snackbar.LENGTH_LONG);
    }
}
