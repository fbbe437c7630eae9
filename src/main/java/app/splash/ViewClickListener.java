/*
 * Click handling shared by the detail screens and two list item holders, with kind choosing what a
 * click does. Kinds 0 and 1 ask the audio or book detail activity to update its download button
 * with the captured text and image views. Kind 2 passes the holder's itemView and its
 * SectionHeader to the media listener. Any other kind shows the header's title in a long Snackbar
 * on the main screen.
 */
package app.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.quadetec.book.jinnatkabadsha.activities.AudioDetailActivity;
import com.quadetec.book.jinnatkabadsha.activities.BookDetailActivity;
import com.quadetec.book.jinnatkabadsha.activities.MainActivity;

import com.quadetec.book.jinnatkabaadsha.databinding.ActivityMainBinding;
import app.library.model.SectionHeader;
import app.detail.adapter.DetailInfoHolder;
import app.detail.adapter.LibraryInfoHolder;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.snackbar.Snackbar;

import callback.LibraryActionListener;
import callback.MediaActionListener;

/**
 * One click listener shared by several screens. The kind picks the branch and fixes the runtime
 * types of first, second and third: kinds 0 and 1 take (activity, TextView, ImageView), kind 2
 * takes (MediaActionListener, DetailInfoHolder, SectionHeader), and any other kind takes
 * (LibraryActionListener, LibraryInfoHolder, SectionHeader).
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The kind comes last; the three objects are stored unchecked, so a wrong combination is found
     * only when a click arrives.
     */
    public ViewClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override 
    public final void onClick(View view) {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Each branch casts its objects and null-checks them with Kotlin intrinsics, failing on
        // the first null or mismatched type.
        switch (kind) {
            case 0:
                // The clicked view itself is ignored in kinds 0 and 1; only the captured views are
                // updated.
                int defaultAudioId = AudioDetailActivity.DEFAULT_AUDIO_ID;
                Intrinsics.checkNotNullParameter((AudioDetailActivity) first, "this$0");
                Intrinsics.checkNotNullParameter((TextView) second, "$textView");
                Intrinsics.checkNotNullParameter((ImageView) third, "$imageView");
                ((AudioDetailActivity) first).updateDownloadButton((TextView) second, (ImageView) third);
                return;
            case 1:
                int defaultBookId = BookDetailActivity.DEFAULT_BOOK_ID;
                Intrinsics.checkNotNullParameter((BookDetailActivity) first, "this$0");
                Intrinsics.checkNotNullParameter((TextView) second, "$textView");
                Intrinsics.checkNotNullParameter((ImageView) third, "$imageView");
                ((BookDetailActivity) first).updateDownloadButton((TextView) second, (ImageView) third);
                return;
            case 2:
                int detailViewType = DetailInfoHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter((MediaActionListener) first, "$mCallBacks");
                Intrinsics.checkNotNullParameter((DetailInfoHolder) second, "this$0");
                Intrinsics.checkNotNullParameter((SectionHeader) third, "$infoModel");
                // itemView must be non-null; it, not the clicked view, is what the listener
                // receives.
                Intrinsics.checkNotNullExpressionValue(((DetailInfoHolder) second).itemView, "itemView");
                ((MediaActionListener) first).onMessageItemClick(((DetailInfoHolder) second).itemView, (SectionHeader) third);
                return;
            default:
                int messageViewType = LibraryInfoHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter((LibraryActionListener) first, "$mCallBacks");
                Intrinsics.checkNotNullParameter((LibraryInfoHolder) second, "this$0");
                Intrinsics.checkNotNullParameter((SectionHeader) third, "$infoModel");
                Intrinsics.checkNotNullExpressionValue(((LibraryInfoHolder) second).itemView, "itemView");
                // The callbacks object must be a MainActivity; any other LibraryActionListener
                // implementation fails this cast.
                MainActivity mainActivity = (MainActivity) ((LibraryActionListener) first);
                // A null binding throws an uninitialized-property exception; otherwise the
                // Snackbar attaches to the main content's CoordinatorLayout for
                // Snackbar.LENGTH_LONG.
                ActivityMainBinding workSchedulerHelper = mainActivity.binding;
                if (workSchedulerHelper != null) {
                    // The message is the header's title; the listener object is used only to reach
                    // MainActivity's binding, and none of its callback methods is called.
                    Snackbar.make((CoordinatorLayout) workSchedulerHelper.mainInclude.mainContent, ((SectionHeader) third).title, Snackbar.LENGTH_LONG).show();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
