// Stand-in for the obfuscated Snackbar maker the audio screen uses: f(view, text) makes a long
// Snackbar, s holds the callbacks to add, g(listener) is the "Undo" action and h() shows it.
package i6;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public final class o_2 {
    public final Snackbar snackbar;
    public List<BaseTransientBottomBar.BaseCallback<Snackbar>> s;

    private o_2(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static o_2 f(View view, CharSequence text) {
        return new o_2(Snackbar.make(view, text, Snackbar.LENGTH_LONG));
    }

    public void g(View.OnClickListener listener) {
        snackbar.setAction("Undo", listener);
    }

    public void h() {
        if (s != null) {
            for (BaseTransientBottomBar.BaseCallback<Snackbar> callback : s) snackbar.addCallback(callback);
        }
        snackbar.show();
    }
}
