/*
 * A numbered note with title and detail text, built as a value object. Both strings are
 * null-checked on construction, equals and hashCode use number, title and detail, and toString
 * adds the separately assigned id in front.
 */
package app.library.model;

import kotlin.jvm.internal.Intrinsics;

import util.ExceptionUtils;

/**
 * A numbered note. The id field is left out of equality and hash and is only printed.
 */
public final class Note {
    public final String detail;
    public final int number;
    public int id;
    public final String title;

    /**
     * Throws if title or detail is null; id stays 0 until a caller sets it.
     */
    public Note(int number, String title, String detail) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(detail, "detail");
        this.number = number;
        this.title = title;
        this.detail = detail;
    }

    @Override
    public final boolean equals(Object object) {
        boolean equal = true;
        if (this != object) {
            if (!(object instanceof Note)) {
                return false;
            }
            Note note = (Note) object;
            int otherNumber = note.number;
            if (number != otherNumber) {
                return false;
            }
            if (!Intrinsics.areEqual(title, note.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(detail, note.detail)) {
                return false;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(number) * 31;
        int partial = ExceptionUtils.mixHash(title, result, 31);
        // The constructor guarantees detail is non-null, so calling hashCode on it directly cannot
        // throw.
        return partial + detail.hashCode();
    }

    @Override
    public final String toString() {
        // The id comes first in the output even though equals ignores it.
        Object[] values = new Object[4];
        int value = id;
        values[0] = value;
        value = number;
        values[1] = value;
        String text = title;
        values[2] = text;
        text = detail;
        values[3] = text;
        // For example, id 0, number 3, title "A" and detail "B" give "0, 3, A, B".
        return String.format("%s, %s, %s, %s", values);
    }
}
