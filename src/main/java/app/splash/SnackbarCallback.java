/*
 * Snackbar callback that deletes a downloaded file once its snackbar goes away without its action
 * being pressed. Kind 0 works on the AudioDetailActivity's current track and any other kind on the
 * BookDetailActivity's book. Each branch looks up the file path from the title and, if deletion
 * succeeds, refreshes the download button with the TextView and ImageView given at construction.
 */
package app.splash;

import android.widget.ImageView;
import android.widget.TextView;

import com.quadetec.book.jinnatkabadsha.activities.AudioDetailActivity;
import com.quadetec.book.jinnatkabadsha.activities.BookDetailActivity;

import app.library.model.BookRecord;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;


import storage.FileStorage;

public final class SnackbarCallback extends Snackbar.Callback {
    public final int kind;
    public final Object activity;
    public final TextView textView;
    public final ImageView imageView;

    public SnackbarCallback(Object dispatchTarget, TextView textView, ImageView imageView, int kind) {
        this.kind = kind;
        this.activity = dispatchTarget;
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override
    public final void onDismissed(Snackbar snackbarMaker, int i) {
        int kind = this.kind;
        ImageView imageView = this.imageView;
        TextView textView = this.textView;
        Object dispatchTarget = this.activity;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(snackbarMaker, "snackbar");
                // Event 1 is the Snackbar API's action-button dismissal, so pressing the action
                // keeps the file; swipe, timeout and other dismissals delete it.
                if (i != 1) {
                    // The target must be an AudioDetailActivity; other types fail this cast.
                    AudioDetailActivity audioDetailActivity = (AudioDetailActivity) dispatchTarget;
                    // The button is updated only when the downloaded file was there and is deleted;
                    // otherwise it stays as it is.
                    if (FileStorage.deleteFile(FileStorage.audioFilePath(audioDetailActivity, audioDetailActivity.track.title))) {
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
                    // An unset bookModel throws an uninitialized-property exception before any
                    // file is touched.
                    if (bookRecord == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bookModel");
                        throw null;
                    } else if (FileStorage.deleteFile(FileStorage.bookFilePath(bookDetailActivity, bookRecord.title))) {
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
