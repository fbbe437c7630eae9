/*
 * Parcelable saved state that carries one Bundle on top of the superclass's saved state.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.m3_2;

import savedstate.ParcelableSavedState;

public final class NavigationSavedState extends ParcelableSavedState {
    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<NavigationSavedState> CREATOR;
    public Bundle bundle;

    public NavigationSavedState(Parcel source, ClassLoader classLoader) {
        super(source, classLoader);
        // The bundle is read after the superclass has consumed its part. This matches
        // writeToParcel, which writes superState before the bundle, and the two orders must stay
        // in step.
        Bundle bundle = source.readBundle(classLoader);
        this.bundle = bundle;
    }

    static {
        m3_2 creator = new m3_2(10);
        CREATOR = creator;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.superState, flags);
        dest.writeBundle(this.bundle);
    }
}
