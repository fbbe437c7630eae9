// Stands in for customview's AbsSavedState with the parent state readable as superState.
package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public abstract class ParcelableSavedState extends AbsSavedState {
    public final Parcelable superState;

    protected ParcelableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        superState = getSuperState();
    }
}
