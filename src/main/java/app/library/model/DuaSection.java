/*
 * A list section with a fixed title for dua entries, compared, hashed and printed as a value.
 * viewType and title are constants, so only the item list tells two sections apart in equals.
 */
package app.library.model;

import kotlin.jvm.internal.Intrinsics;

import util.ExceptionUtils;

import java.util.ArrayList;

public final class DuaSection {
    public final ArrayList items;
    public final String title;
    public final int viewType;

    /**
     * Every instance gets viewType 1 and the same padded title; the given list is stored by
     * reference.
     */
    public DuaSection(ArrayList items) {
        this.viewType = 1;
        this.title = "   Dua e Attar   ";
        this.items = items;
    }

    @Override
    public final boolean equals(Object object) {
        boolean equal = true;
        if (this != object) {
            if (!(object instanceof DuaSection)) {
                return false;
            }
            DuaSection duaSection = (DuaSection) object;
            int otherViewType = duaSection.viewType;
            if (viewType != otherViewType) {
                return false;
            }
            if (!Intrinsics.areEqual(title, duaSection.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(items, duaSection.items)) {
                return false;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int part = Integer.hashCode(viewType) * 31;
        int result = ExceptionUtils.mixHash(title, part, 31);
        // The list's hash combines its elements, so items must be non-null here even though equals
        // allows null.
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
        // For example, an empty list prints as "1,    Dua e Attar   , []".
        return String.format("%s, %s, %s", values);
    }
}
