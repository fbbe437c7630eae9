// Stands in for appcompat's SupportActionModeWrapper with the wrapped mode readable.
package app.actionmode;

import android.content.Context;

import androidx.appcompat.view.SupportActionModeWrapper;

public class ModeWrapper extends SupportActionModeWrapper {
    public final SupportMode wrappedMode;

    public ModeWrapper(Context context, SupportMode wrappedMode) {
        super(context, wrappedMode);
        this.wrappedMode = wrappedMode;
    }
}
