/*
 * A Serializable pair of title and author strings with a fixed version of 1, compared and hashed
 * by all three fields. getUrl returns the author field, so the same object can carry a page
 * address.
 */
package app.library.model;

import kotlin.jvm.internal.Intrinsics;

import util.ExceptionUtils;

import java.io.Serializable;

public final class BookInfo implements Serializable {
    public final String author;
    public final int version;
    public final String title;

    /**
     * Neither string is null-checked. equals copes with nulls through Intrinsics.areEqual, but
     * hashCode calls author.hashCode, so author must be non-null there.
     */
    public BookInfo(String title, String author) {
        this.version = 1;
        this.title = title;
        this.author = author;
    }

    /** The web screen's model: the page URL is held in author. */
    public final String getUrl() {
        return author;
    }

    @Override
    public final boolean equals(Object object) {
        boolean equal = true;
        if (this != object) {
            if (!(object instanceof BookInfo)) {
                return false;
            }
            BookInfo bookInfo = (BookInfo) object;
            int otherVersion = bookInfo.version;
            if (version != otherVersion) {
                return false;
            }
            if (!Intrinsics.areEqual(title, bookInfo.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(author, bookInfo.author)) {
                return false;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(version) * 31;
        int partial = ExceptionUtils.mixHash(title, result, 31);
        return partial + author.hashCode();
    }

    @Override
    public final String toString() {
        Object[] values = new Object[3];
        int number = version;
        values[0] = number;
        String text = title;
        values[1] = text;
        text = author;
        values[2] = text;
        // For example, title "Guide" and author "A" print as "1, Guide, A".
        return String.format("%s, %s, %s", values);
    }
}
