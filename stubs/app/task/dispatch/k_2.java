// Stand-in for the obfuscated dialog builder the audio screen uses: an AppCompat AlertDialog.Builder
// whose a(text, listener) is the positive button.
package app.task.dispatch;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class k_2 extends AlertDialog.Builder {
    public k_2(Context context) {
        super(context);
    }

    public AlertDialog.Builder a(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }
}
