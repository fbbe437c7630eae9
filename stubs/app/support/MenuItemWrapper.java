// Stands in for appcompat's MenuItemWrapperICS.
package app.support;

import android.content.Context;

import androidx.appcompat.view.menu.MenuItemWrapperICS;

import app.menu.SupportItem;

public class MenuItemWrapper extends MenuItemWrapperICS {
    public MenuItemWrapper(Context context, SupportItem item) {
        super(context, item);
    }
}
