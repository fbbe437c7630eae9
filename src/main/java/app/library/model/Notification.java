/*
 * Value object for a notification with a code, a priority, a title and detail text. equals checks
 * code, title, detail and then priority, and hashCode folds in the same fields in that order.
 */
package app.library.model;

import kotlin.jvm.internal.Intrinsics;

import util.ExceptionUtils;

public final class Notification {
    public final int code;
    public final String detail;
    public final int priority;
    public final String title;

    /**
     * The parameter order is code, priority, title, detail, which differs from the field order
     * that equals and toString use. Only detail is null-checked, so title may be null.
     */
    public Notification(int code, int priority, String title, String detail) {
        Intrinsics.checkNotNullParameter(detail, "detail");
        this.code = code;
        this.title = title;
        this.detail = detail;
        this.priority = priority;
    }

    @Override
    public final boolean equals(Object object) {
        boolean equal = true;
        if (this != object) {
            if (!(object instanceof Notification)) {
                return false;
            }
            Notification notification = (Notification) object;
            int otherCode = notification.code;
            if (code != otherCode) {
                return false;
            }
            // Intrinsics.areEqual treats two null titles as equal.
            if (!Intrinsics.areEqual(title, notification.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(detail, notification.detail)) {
                return false;
            }
            if (priority != notification.priority) {
                return false;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(code) * 31;
        int partial = ExceptionUtils.mixHash(title, result, 31);
        result = ExceptionUtils.mixHash(detail, partial, 31);
        partial = Integer.hashCode(priority);
        return result + partial;
    }

    @Override
    public final String toString() {
        Object[] values = new Object[4];
        int number = code;
        values[0] = number;
        String text = title;
        values[1] = text;
        text = detail;
        values[2] = text;
        number = priority;
        values[3] = number;
        // Fields print in the order code, title, detail, priority. For example, new
        // Notification(7, 2, "Hi", "x") gives "7, Hi, x, 2".
        return String.format("%s, %s, %s, %s", values);
    }
}
