/*
 * Records a chapter, a page and an optional label for a position in a book, with equals, hashCode
 * and toString over all three. The label may be null: equals compares it null-safely and hashCode
 * counts a null label as 0.
 */
package app.library.model;

import kotlin.jvm.internal.Intrinsics;

public final class Bookmark {
    public final int chapter;
    public final String label;
    public final int page;

    public Bookmark(int chapter, int page, String label) {
        this.chapter = chapter;
        this.page = page;
        this.label = label;
    }

    @Override
    public final boolean equals(Object object) {
        boolean equal = true;
        if (this != object) {
            if (!(object instanceof Bookmark)) {
                return false;
            }
            Bookmark bookmark = (Bookmark) object;
            int otherChapter = bookmark.chapter;
            if (chapter != otherChapter) {
                return false;
            }
            if (page != bookmark.page) {
                return false;
            }
            if (!Intrinsics.areEqual(label, bookmark.label)) {
                return false;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int part = Integer.hashCode(this.chapter) * 31;
        int pageHash = Integer.hashCode(this.page);
        int result = (part + pageHash) * 31;
        String text = label;
        // For example, chapter 2, page 5 and a null label give (2*31 + 5)*31 + 0 = 2077.
        part = text == null ? 0 : text.hashCode();
        return result + part;
    }

    @Override
    public final String toString() {
        Object[] values = new Object[3];
        int number = chapter;
        values[0] = number;
        number = page;
        values[1] = number;
        String text = label;
        values[2] = text;
        // A null label prints as "null", for example "2, 5, null".
        return String.format("%s, %s, %s", values);
    }
}
