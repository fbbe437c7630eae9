/*
 * Dialog button listener whose kind decides the click's effect: kinds 0 and 1 do nothing beyond
 * reading a static constant, and any other kind dismisses the dialog.
 */
package app.splash;

import android.content.DialogInterface;

import com.quadetec.book.jinnatkabadsha.activities.AudioDetailActivity;
import com.quadetec.book.jinnatkabadsha.activities.BookDetailActivity;
import com.quadetec.book.jinnatkabadsha.activities.MainActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissDialogListener(int kind) {
        this.kind = kind;
    }

    @Override 
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index is ignored, so every button of a dialog gets the same behaviour.
        switch (this.kind) {
            case 0:
                int defaultAudioId = AudioDetailActivity.DEFAULT_AUDIO_ID;
                return;
            case 1:
                int defaultBookId = BookDetailActivity.DEFAULT_BOOK_ID;
                return;
            default:
                int initialFlag = MainActivity.INITIAL_FLAG;
                dialogInterface.dismiss();
                return;
        }
    }
}
