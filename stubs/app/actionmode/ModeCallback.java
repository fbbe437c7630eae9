// Stands in for appcompat's ActionMode.Callback in the shape WorkSchedulerHelper implements.
package app.actionmode;

import android.view.MenuItem;

import app.support.MenuModel;

public interface ModeCallback {
    boolean onCreateActionMode(SupportMode mode, MenuModel menu);

    boolean onPrepareActionMode(SupportMode mode, MenuModel menu);

    boolean onActionItemClicked(SupportMode mode, MenuItem item);

    void onDestroyActionMode(SupportMode mode);
}
