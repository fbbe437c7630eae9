// Stand-in for the obfuscated Material dialog builder the audio screen uses: a
// MaterialAlertDialogBuilder whose b(listener) is the "Settings" positive button.
package u5;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class b_2 extends MaterialAlertDialogBuilder {
    public b_2(Context context) {
        super(context);
    }

    public MaterialAlertDialogBuilder b(DialogInterface.OnClickListener listener) {
        return setPositiveButton("Settings", listener);
    }
}
