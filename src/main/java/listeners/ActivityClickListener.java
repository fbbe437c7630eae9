package listeners;

import android.view.View;

import com.quadetec.book.jinnatkabadsha.activities.AudioDetailActivity;
import com.quadetec.book.jinnatkabadsha.activities.BookDetailActivity;

import app.splash.BookOpenRunnable;
import app.task.dispatch.DispatchRunnable;

/**
 * The detail screens' FAB click: the button shrinks, then its end action runs. Kind 7 (audio)
 * ends with DispatchRunnable kind 23 (play); kind 8 (book) with BookOpenRunnable (open).
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Object activity;

    public ActivityClickListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Runnable endAction = kind == 7
                ? new DispatchRunnable(view, (AudioDetailActivity) activity, 23)
                : new BookOpenRunnable(view, (BookDetailActivity) activity);
        view.animate().setDuration(100L).scaleX(0.8f).scaleY(0.8f).withEndAction(endAction).start();
    }
}
