package action;

import android.view.View;

import callback.MediaActionListener;

/** Click on a detail screen's share button (kind 9): the target shares its file. */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ((MediaActionListener) target).onHandleShareAction(view);
    }
}
