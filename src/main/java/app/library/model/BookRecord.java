/*
 * Data object for one book's reading progress: its number, title, last page read, page count,
 * rating and url. equals and hashCode use those six fields in constructor order, while id is set
 * separately and appears only in toString. lastPage is mutable and part of the hash, so updating
 * progress on an instance kept in a HashSet or used as a HashMap key makes it unreachable there.
 */
package app.library.model;

import kotlin.jvm.internal.Intrinsics;

import util.ExceptionUtils;

/**
 * One book entry. Equality and hash cover every field except id, which is only printed.
 */
public final class BookRecord {
    public final int bookNumber;
    public int lastPage;
    public final int pageCount;
    public int id;
    public final float rating;
    public final String title;
    public final String url;

    /**
     * Delegates with zeros and empty strings, so the main constructor's null checks pass.
     */
    public BookRecord() {
        this(0, "", 0, 0, 0f, "");
    }

    /**
     * title and url must be non-null or checkNotNullParameter throws. Page numbers and rating are
     * stored without any range check.
     */
    public BookRecord(int bookNumber, String title, int lastPage, int pageCount, float rating, String url) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(url, "url");
        this.bookNumber = bookNumber;
        this.title = title;
        this.lastPage = lastPage;
        this.pageCount = pageCount;
        this.rating = rating;
        this.url = url;
    }

    @Override
    public final boolean equals(Object object) {
        boolean equal = true;
        if (this != object) {
            if (!(object instanceof BookRecord)) {
                return false;
            }
            BookRecord bookRecord = (BookRecord) object;
            int otherBookNumber = bookRecord.bookNumber;
            if (bookNumber != otherBookNumber) {
                return false;
            }
            if (!Intrinsics.areEqual(title, bookRecord.title)) {
                return false;
            }
            if (lastPage != bookRecord.lastPage) {
                return false;
            }
            if (pageCount != bookRecord.pageCount) {
                return false;
            }
            // Float.compare keeps equals consistent with Float.hashCode for NaN and for signed
            // zero.
            if (Float.compare(rating, bookRecord.rating) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(url, bookRecord.url)) {
                return false;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int part = Integer.hashCode(bookNumber) * 31;
        int result = ExceptionUtils.mixHash(title, part, 31);
        part = Integer.hashCode(lastPage);
        // Each int field is folded in as (result + hash) * 31, the usual polynomial combine.
        result = (result + part) * 31;
        part = Integer.hashCode(pageCount);
        result = (result + part) * 31;
        part = Float.hashCode(rating);
        return (result + part) * 31 + url.hashCode();
    }

    @Override
    public final String toString() {
        // The id leads the output but does not affect equality.
        Object[] values = new Object[7];
        int number = id;
        values[0] = number;
        number = bookNumber;
        values[1] = number;
        String text = title;
        values[2] = text;
        number = lastPage;
        values[3] = number;
        number = pageCount;
        values[4] = number;
        float ratingValue = rating;
        values[5] = Float.valueOf(ratingValue);
        values[6] = url;
        return String.format("%s, %s, %s, %s, %s, %s, %s", values);
    }
}
