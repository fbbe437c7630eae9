/*
 * Copies one emission of a LiveData list into one of MainActivity's three item lists and refreshes
 * the screen. Kind 0 fills duaList, kind 1 audioList and any other kind bookList. Every branch
 * first removes all of the activity's observers from the source, so only the first value delivered
 * is used. invoke() is the Function1 entry point: it casts the argument to List, calls updateList
 * and returns Unit.
 */
package app.splash;

import androidx.lifecycle.LiveData;

import com.quadetec.book.jinnatkabadsha.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class DataListLoader extends Lambda implements Function1 {
    public final int kind;
    /**
     * LiveData whose observers are detached on the first update; it must be the one this loader is
     * observing, or the one-shot behaviour is lost.
     */
    public final LiveData source;
    public final MainActivity activity;

    public DataListLoader(LiveData source, MainActivity mainActivity, int kind) {
        super(1);
        this.kind = kind;
        this.source = source;
        this.activity = mainActivity;
    }

    /**
     * Replaces, never appends: the target list is cleared even when the new list is null or empty,
     * so such a value leaves the screen with no items of that type.
     */
    public final void updateList(List list) {
        switch (this.kind) {
            case 0:
                LiveData duaSource = this.source;
                // removeObservers drops every observer this activity registered on the source, not
                // only this one.
                duaSource.removeObservers(this.activity);
                MainActivity mainActivity = this.activity;
                ArrayList arrayList = mainActivity.duaList;
                // A null list field means the activity has not set it up yet; this throws instead
                // of skipping the refresh.
                if (arrayList != null) {
                    arrayList.clear();
                    if (list != null && !list.isEmpty()) {
                        MainActivity mainActivity2 = this.activity;
                        ArrayList arrayList2 = mainActivity2.duaList;
                        if (arrayList2 != null) {
                            arrayList2.addAll(list);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("duaList");
                            throw null;
                        }
                    }
                    // Called after the copy so the refresh sees the new contents.
                    mainActivity.refreshItems(false);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("duaList");
                throw null;
            case 1:
                LiveData audioSource = this.source;
                audioSource.removeObservers(this.activity);
                MainActivity mainActivity3 = this.activity;
                ArrayList arrayList3 = mainActivity3.audioList;
                if (arrayList3 != null) {
                    arrayList3.clear();
                    if (list != null && !list.isEmpty()) {
                        MainActivity mainActivity4 = this.activity;
                        ArrayList arrayList4 = mainActivity4.audioList;
                        if (arrayList4 != null) {
                            arrayList4.addAll(list);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("audioList");
                            throw null;
                        }
                    }
                    mainActivity3.refreshItems(false);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("audioList");
                throw null;
            default:
                LiveData bookSource = this.source;
                bookSource.removeObservers(this.activity);
                MainActivity mainActivity5 = this.activity;
                ArrayList arrayList5 = mainActivity5.bookList;
                if (arrayList5 != null) {
                    arrayList5.clear();
                    if (list != null && !list.isEmpty()) {
                        MainActivity mainActivity6 = this.activity;
                        ArrayList arrayList6 = mainActivity6.bookList;
                        if (arrayList6 != null) {
                            arrayList6.addAll(list);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("bookList");
                            throw null;
                        }
                    }
                    mainActivity5.refreshItems(false);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bookList");
                throw null;
        }
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // The cast fails with ClassCastException if the source emits anything other than a
                // List; null passes through to updateList.
                List list = (List) obj;
                updateList(list);
                return unit;
            case 1:
                List list2 = (List) obj;
                updateList(list2);
                return unit;
            default:
                List list3 = (List) obj;
                updateList(list3);
                return unit;
        }
    }
}
