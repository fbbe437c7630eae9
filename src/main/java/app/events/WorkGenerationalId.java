/*
 * Immutable key naming one work spec at one generation; getSystemIdInfo binds its two fields into
 * the lookup query. The constructor rejects a null workSpecId, and equality and hashing use both
 * fields.
 */
package app.events;

import app.util.KotlinIntrinsics;

public final class WorkGenerationalId {
    public final int generation;
    public final String workSpecId;

    public WorkGenerationalId(int generation, String workSpecId) {
        KotlinIntrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkGenerationalId)) {
            return false;
        }
        WorkGenerationalId workGenerationalId = (WorkGenerationalId) obj;
        return KotlinIntrinsics.areEqual(this.workSpecId, workGenerationalId.workSpecId) && this.generation == workGenerationalId.generation;
    }

    @Override
    public int hashCode() {
        // Example: workSpecId "a" (hash 97) and generation 2 give 97*31 + 2 = 3009.
        return Integer.hashCode(this.generation) + (this.workSpecId.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "WorkGenerationalId(workSpecId=" + this.workSpecId + ", generation=" + this.generation + ')';
    }
}
