package app.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.h4_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.quadetec.book.jinnatkabadsha.activities.AudioDetailActivity;
import com.quadetec.book.jinnatkabadsha.activities.BookDetailActivity;
import com.quadetec.book.jinnatkabadsha.activities.MainActivity;

import app.events.WorkSchedulerHelper;
import app.library.model.SectionHeader;
import app.detail.adapter.DetailItemHolder;
import app.detail.adapter.MessageItemHolder;

import runtime.Intrinsics;

import snackbar.SnackbarMaker;

import callbacks.MainCallbacks;
import callbacks.MediaActionListener;

/**
 * One click listener shared by several screens. The kind picks the branch and fixes the runtime
 * types of first, second and third: kinds 0 and 1 take (activity, TextView, ImageView), kind 2
 * takes (MediaActionListener, DetailItemHolder, SectionHeader), and any other kind takes
 * (MainCallbacks, MessageItemHolder, SectionHeader).
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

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
        switch (kind) {
            case 0:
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
                int detailViewType = DetailItemHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter((MediaActionListener) first, "$mCallBacks");
                Intrinsics.checkNotNullParameter((DetailItemHolder) second, "this$0");
                Intrinsics.checkNotNullParameter((SectionHeader) third, "$infoModel");
                Intrinsics.checkNotNullExpressionValue(((DetailItemHolder) second).itemView, "itemView");
                ((MediaActionListener) first).onItemClick(((DetailItemHolder) second).itemView, (SectionHeader) third);
                return;
            default:
                int messageViewType = MessageItemHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter((MainCallbacks) first, "$mCallBacks");
                Intrinsics.checkNotNullParameter((MessageItemHolder) second, "this$0");
                Intrinsics.checkNotNullParameter((SectionHeader) third, "$infoModel");
                Intrinsics.checkNotNullExpressionValue(((MessageItemHolder) second).itemView, "itemView");
                // The callbacks object must be a MainActivity; any other MainCallbacks
                // implementation fails this cast.
                MainActivity mainActivity = (MainActivity) ((MainCallbacks) first);
                WorkSchedulerHelper workSchedulerHelper = mainActivity.binding;
                // A null binding is reported as an uninitialised property rather than skipped.
                if (workSchedulerHelper != null) {
                    // Shows the item's title in a snackbar on the content layout's coordinator.
                    SnackbarMaker.make((CoordinatorLayout) ((h4_2) workSchedulerHelper.contentLayout).f, ((SectionHeader) third).title).show();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
