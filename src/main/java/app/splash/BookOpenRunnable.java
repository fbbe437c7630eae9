/*
 * Opens a downloaded book from its detail screen in two stages. A kind-0 runnable springs the
 * tapped view back to full size over 100 ms and sets a kind-1 runnable as the animation's end
 * action. Kind 1 checks, in order, that no download is running, that the book's file is reported
 * available, and which reader the "reader_external" preference picks. With the preference on, the
 * in-app reader activity starts with the book id; otherwise the file is handed to another app
 * through a FileProvider URI. Each failed check shows a message instead of opening anything.
 */
package app.splash;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;
import utils.PreferenceUtils;

import com.quadetec.book.jinnatkabadsha.activities.BookDetailActivity;
import com.quadetec.book.jinnatkabadsha.activities.CustomReaderActivity;

import app.library.model.BookRecord;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import config.AppConstants;
import storage.FileStorage;

public final class BookOpenRunnable implements Runnable {
    /**
     * Selects the branch in run(): the (View, activity) constructor sets 0 and the (activity,
     * View) constructor sets 1, so argument order alone picks the stage.
     */
    public final int kind;
    public final BookDetailActivity activity;
    public final View view;

    public BookOpenRunnable(View view, BookDetailActivity bookDetailActivity) {
        this.kind = 0;
        this.view = view;
        this.activity = bookDetailActivity;
    }

    public BookOpenRunnable(BookDetailActivity bookDetailActivity, View view) {
        this.kind = 1;
        this.activity = bookDetailActivity;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        View view = this.view;
        BookDetailActivity bookDetailActivity = this.activity;
        switch (kind) {
            case 0:
                int defaultBookId = BookDetailActivity.DEFAULT_BOOK_ID;
                Intrinsics.checkNotNullParameter(bookDetailActivity, "this$0");
                // Restore the view's scale, then open the book once the animation ends
                view.animate().setDuration(100L).scaleX(1.0f).scaleY(1.0f).withEndAction(new BookOpenRunnable(bookDetailActivity, view)).start();
                return;
            default:
                int defaultBookId2 = BookDetailActivity.DEFAULT_BOOK_ID;
                Intrinsics.checkNotNullParameter(bookDetailActivity, "this$0");
                Intrinsics.checkNotNull(view);
                // Checked before the file status, so while a download runs only the wait message
                // is shown and nothing is opened.
                if (bookDetailActivity.isDownloadRunning()) {
                    bookDetailActivity.showSnackbar("Please wait, while book is downloading.");
                    return;
                }
                BookRecord bookRecord = bookDetailActivity.bookModel;
                // An unset bookModel throws an uninitialized-property exception here rather than
                // returning quietly.
                if (bookRecord != null) {
                    if (Intrinsics.areEqual(FileStorage.getMediaStatus(bookDetailActivity, FileStorage.bookFilePath(bookDetailActivity, bookRecord.title)), "media_available")) {
                        String str = AppConstants.DEFAULT_VALUE;
                        // When this flag is true the book opens in CustomReaderActivity; when
                        // false it goes to another app's viewer below.
                        if (PreferenceUtils.getBoolean(bookDetailActivity, "reader_external")) {
                            BookRecord bookRecord2 = bookDetailActivity.bookModel;
                            if (bookRecord2 != null) {
                                int position = bookRecord2.id;
                                Intent intent = new Intent(bookDetailActivity, CustomReaderActivity.class);
                                intent.putExtra("arg_book_id", position);
                                // The scale-up animation starts from the view's centre at zero
                                // size; a 200x80 view grows from point (100, 40).
                                bookDetailActivity.startActivity(intent, ActivityOptions.makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2, 0, 0).toBundle());
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("bookModel");
                            throw null;
                        }
                        BookRecord bookRecord3 = bookDetailActivity.bookModel;
                        if (bookRecord3 != null) {
                            String path = FileStorage.bookFilePath(bookDetailActivity, bookRecord3.title);
                            // Even with an available status, a missing file at this path stops
                            // here with a format-error dialog.
                            if (!new File(path).exists()) {
                                bookDetailActivity.showAlertDialog("Message!", "File format error, file can't be opened.");
                                return;
                            }
                            Intent intent2 = new Intent();
                            intent2.setAction("android.intent.action.VIEW");
                            intent2.setType("application/pdf");
                            // The authority is the package name plus ".fileprovider", which has to
                            // match a provider declared by the app or getUriForFile throws.
                            intent2.setData(FileProvider.getUriForFile(bookDetailActivity, bookDetailActivity.getPackageName() + ".fileprovider", new File(path)));
                            intent2.setFlags(67108865);
                            try {
                                bookDetailActivity.startActivity(intent2);
                                return;
                            } catch (ActivityNotFoundException unused) {
                                bookDetailActivity.showAlertDialog("Message!", "No application is found to view PDF file.");
                                return;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("bookModel");
                            throw null;
                        }
                    } else {
                        bookDetailActivity.showSnackbar("Please download this book first.");
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bookModel");
                    throw null;
                }
        }
    }
}
