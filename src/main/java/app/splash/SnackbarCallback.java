package app.splash;

import android.widget.ImageView;
import android.widget.TextView;

import com.quadetec.book.jinnatkabadsha.activities.AudioDetailActivity;
import com.quadetec.book.jinnatkabadsha.activities.BookDetailActivity;

import app.library.model.BookRecord;
import app.task.dispatch.DispatchTarget;

import runtime.Intrinsics;

import snackbar.SnackbarCallbackBase;
import snackbar.SnackbarMaker;

import storage.FileStorage;

/**
 * Refreshes the download button once a download snackbar goes away. Kind 0 expects an
 * AudioDetailActivity target; any other kind expects a BookDetailActivity.
 */
public final class SnackbarCallback extends SnackbarCallbackBase {
    public final int kind;
    public final DispatchTarget activity;
    public final TextView textView;
    public final ImageView imageView;

    public SnackbarCallback(DispatchTarget dispatchTarget, TextView textView, ImageView imageView, int kind) {
        this.kind = kind;
        this.activity = dispatchTarget;
        this.textView = textView;
        this.imageView = imageView;
    }

    public final void onDismissed(SnackbarMaker snackbarMaker, int i) {
        int kind = this.kind;
        ImageView imageView = this.imageView;
        TextView textView = this.textView;
        DispatchTarget dispatchTarget = this.activity;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(snackbarMaker, "snackbar");
                // Any dismiss reason other than 1 re-checks the file; reason 1 leaves the button
                // untouched.
                if (i != 1) {
                    AudioDetailActivity audioDetailActivity = (AudioDetailActivity) dispatchTarget;
                    // The button is updated only when the downloaded file exists on disk;
                    // otherwise it stays as it is.
                    if (FileStorage.fileExists(FileStorage.audioFilePath(audioDetailActivity, audioDetailActivity.audioModel.title))) {
                        audioDetailActivity.updateDownloadButton(textView, imageView);
                        return;
                    }
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(snackbarMaker, "snackbar");
                if (i != 1) {
                    BookDetailActivity bookDetailActivity = (BookDetailActivity) dispatchTarget;
                    BookRecord bookRecord = bookDetailActivity.bookModel;
                    // bookModel must be loaded before the snackbar is dismissed; a null value is
                    // reported as uninitialised.
                    if (bookRecord == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bookModel");
                        throw null;
                    } else if (FileStorage.fileExists(FileStorage.bookFilePath(bookDetailActivity, bookRecord.title))) {
                        bookDetailActivity.updateDownloadButton(textView, imageView);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
