/*
 * Model for a header row with a title from the caller, a subtitle that is always empty, a fixed
 * drawable resource id and view type 1. Only the title varies, so two headers are equal exactly
 * when their titles are equal, though equals and hashCode still check all four fields.
 */
package app.library.model;

import com.quadetec.book.jinnatkabaadsha.R;

import kotlin.jvm.internal.Intrinsics;

import util.ExceptionUtils;

public final class SectionHeader {
    public final int iconRes;
    public final String subtitle;
    public final String title;
    public final int viewType;

    /**
     * title is not null-checked, and equals tolerates null through Intrinsics.areEqual.
     */
    public SectionHeader(String title) {
        this.viewType = 1;
        this.title = title;
        this.subtitle = "";
        // The icon is a resource id from the app's R class; the int itself, not the image, takes
        // part in equals and hashCode.
        int icon = R.drawable.ic_baseline_crop_din_24;
        this.iconRes = icon;
    }

    @Override
    public final boolean equals(Object object) {
        boolean equal = true;
        if (this != object) {
            if (!(object instanceof SectionHeader)) {
                return false;
            }
            SectionHeader sectionHeader = (SectionHeader) object;
            int otherViewType = sectionHeader.viewType;
            if (viewType != otherViewType) {
                return false;
            }
            if (!Intrinsics.areEqual(title, sectionHeader.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(subtitle, sectionHeader.subtitle)) {
                return false;
            }
            if (iconRes != sectionHeader.iconRes) {
                return false;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(viewType) * 31;
        int partial = ExceptionUtils.mixHash(title, result, 31);
        result = ExceptionUtils.mixHash(subtitle, partial, 31);
        partial = Integer.hashCode(iconRes);
        return result + partial;
    }

    @Override
    public final String toString() {
        Object[] values = new Object[4];
        int number = viewType;
        values[0] = number;
        String text = title;
        values[1] = text;
        text = subtitle;
        values[2] = text;
        values[3] = iconRes;
        // Prints the view type, the title, the empty subtitle and the raw resource id, so the
        // third slot is always blank.
        return String.format("%s, %s, %s, %s", values);
    }
}
