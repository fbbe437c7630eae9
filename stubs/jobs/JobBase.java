// Stands in for kotlinx.coroutines' JobSupport: parentLinkField reads its parent link.
package jobs;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import context.Key;

public abstract class JobBase implements JobHandle {
    public static final AtomicReferenceFieldUpdater<JobBase, Object> parentLinkField =
            AtomicReferenceFieldUpdater.newUpdater(JobBase.class, Object.class, "parentLink");
    public volatile Object parentLink;

    @Override
    public Key getKey() {
        return jobKey;
    }
}
