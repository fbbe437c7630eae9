/*
 * A list section with a fixed title for library books, with value-style equals, hashCode and
 * toString. The constructor fixes viewType and title, so equality depends only on the items
 * compared element by element.
 */
package app.library.model;

import kotlin.jvm.internal.Intrinsics;

import util.ExceptionUtils;

import java.util.ArrayList;

public final class LibrarySection {
    public final ArrayList items;
    public final String title;
    public final int viewType;

    /**
     * viewType is always 1 and title is always the padded "Books Library" label; the list
     * reference is kept as passed in.
     */
    public LibrarySection(ArrayList items) {
        this.viewType = 1;
        this.title = "   Books Library   ";
        this.items = items;
    }

    @Override
    public final boolean equals(Object object) {
        boolean equal = true;
        if (this != object) {
            if (!(object instanceof LibrarySection)) {
                return false;
            }
            LibrarySection librarySection = (LibrarySection) object;
            int otherViewType = librarySection.viewType;
            if (viewType != otherViewType) {
                return false;
            }
            if (!Intrinsics.areEqual(title, librarySection.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(items, librarySection.items)) {
                return false;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int part = Integer.hashCode(viewType) * 31;
        int result = ExceptionUtils.mixHash(title, part, 31);
        // items.hashCode is called directly, so the list must be non-null when hashing, though
        // equals tolerates null.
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
        // For example, an empty list yields "1,    Books Library   , []".
        return String.format("%s, %s, %s", values);
    }
}
