/*
 * Immutable value for one SystemIdInfo row, pairing a work spec id and its generation with a
 * system id. The constructor rejects a null workSpecId, and equality compares all three fields.
 * The hash folds them in the same order, so equal instances always hash equal. getSystemIdInfo in
 * WorkSchedulerHelper builds these from query rows.
 */
package app.events;

import app.util.KotlinIntrinsics;

public final class SystemIdInfo {
    public final int generation;
    public final int systemId;
    public final String workSpecId;

    public SystemIdInfo(String workSpecId, int generation, int systemId) {
        KotlinIntrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.systemId = systemId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SystemIdInfo)) {
            return false;
        }
        SystemIdInfo systemIdInfo = (SystemIdInfo) other;
        String str = systemIdInfo.workSpecId;
        String str2 = this.workSpecId;
        if (!KotlinIntrinsics.areEqual(str2, str) || this.generation != systemIdInfo.generation || this.systemId != systemIdInfo.systemId) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: workSpecId "a" (hash 97), generation 1, systemId 5 gives (97*31 + 1)*31 + 5 =
        // 93253.
        return Integer.hashCode(this.systemId) + ((Integer.hashCode(this.generation) + (this.workSpecId.hashCode() * 31)) * 31);
    }

    @Override
    public String toString() {
        return "SystemIdInfo(workSpecId=" + this.workSpecId + ", generation=" + this.generation + ", systemId=" + this.systemId + ')';
    }
}
