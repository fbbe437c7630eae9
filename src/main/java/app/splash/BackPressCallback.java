/*
 * Back-press callback, enabled from construction, that consumes every back press and does nothing
 * with it.
 */
package app.splash;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    public BackPressCallback() {
        super(true);
    }

    // Swallows the back press
    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
    }
}
