// Stands in for Material's SideSheetBehavior (not in material 1.4): u its drag helper, t its
// state; y(state) sets the state.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public class SideSheetBehavior<V extends View> {
    public DragHelper u;
    public int t;

    public void y(int state) {
        t = state;
    }

    /** settle() runs one settling step of the wrapped ViewDragHelper. */
    public static class DragHelper {
        public ViewDragHelper helper;

        public boolean settle() {
            return helper.continueSettling(true);
        }
    }
}
