// Stands in for a merged Parcelable creator; kind 10 creates NavigationSavedState.
package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.navigation.NavigationSavedState;

public class m3_2<T> implements Parcelable.ClassLoaderCreator<T> {
    public final int kind;

    public m3_2(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T createFromParcel(Parcel source, ClassLoader loader) {
        if (kind != 10) throw new IllegalStateException("no parcelable of kind " + kind);
        return (T) new NavigationSavedState(source, loader);
    }

    @Override
    public T createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        return (T[]) new NavigationSavedState[size];
    }
}
