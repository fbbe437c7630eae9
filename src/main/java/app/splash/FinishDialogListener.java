/*
 * Dialog button listener that, for any button, dismisses the dialog and then finishes the
 * CustomReaderActivity it was built with, closing the reader.
 */
package app.splash;

import android.content.DialogInterface;

import com.quadetec.book.jinnatkabadsha.activities.CustomReaderActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishDialogListener implements DialogInterface.OnClickListener {
    public final CustomReaderActivity activity;

    public FinishDialogListener(CustomReaderActivity customReaderActivity) {
        this.activity = customReaderActivity;
    }

    @Override 
    public final void onClick(DialogInterface dialogInterface, int i) {
        CustomReaderActivity customReaderActivity = this.activity;
        int initialPage = CustomReaderActivity.INITIAL_PAGE;
        // A null activity fails here, before the dialog is dismissed.
        Intrinsics.checkNotNullParameter(customReaderActivity, "this$0");
        dialogInterface.dismiss();
        customReaderActivity.finish();
    }
}
