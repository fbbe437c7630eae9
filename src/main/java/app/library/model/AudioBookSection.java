/*
 * Holds one list section with a fixed title for audio book entries, and gives it value-style
 * equals, hashCode and toString over its three fields. The constructor sets viewType and title to
 * constants, so two instances are equal exactly when their item lists are equal element by
 * element.
 */
package app.library.model;

import kotlin.jvm.internal.Intrinsics;

import util.ExceptionUtils;

import java.util.ArrayList;

public final class AudioBookSection {

    public final ArrayList items;
    public final String title;
    public final int viewType;


    /**
     * viewType is always 1 and title is always the padded label; only items differs between
     * instances, and the list reference is stored as passed in.
     */
    public AudioBookSection(ArrayList items) {
        this.viewType = 1;
        this.title = "   Audio Book   ";
        this.items = items;
    }

    @Override
    public final boolean equals(Object object) {
        boolean equal = true;
        if (this != object) {
            if (!(object instanceof AudioBookSection)) {
                return false;
            }
            AudioBookSection audioBookSection = (AudioBookSection) object;
            int otherViewType = audioBookSection.viewType;
            if (viewType != otherViewType) {
                return false;
            }
            if (!Intrinsics.areEqual(title, audioBookSection.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(items, audioBookSection.items)) {
                return false;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int part = Integer.hashCode(viewType) * 31;
        int result = ExceptionUtils.mixHash(title, part, 31);
        // items is dereferenced here, so hashCode needs a non-null list, while equals accepts null
        // lists through Intrinsics.areEqual.
        part = items.hashCode();
        return result + part;
    }

    @Override
    public final String toString() {
        Object[] values = new Object[3];
        int number = viewType;
        values[0] = number;
        String text = title;
        values[1] = text;
        ArrayList itemList = items;
        values[2] = itemList;
        // The array is passed as the varargs, so an empty list prints as "1,    Audio Book   ,
        // []".
        return String.format("%s, %s, %s", values);
    }
}
