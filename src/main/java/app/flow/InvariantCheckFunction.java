/*
 * Fold step comparing an emitting context with safeCollector.collectContext, element by element.
 * The accumulator is a count: each element present as the same instance in the collect context
 * adds one, and any other mismatch sets it to Integer.MIN_VALUE. The job element is handled apart:
 * the emitting job is walked up through ScopedCoroutine parents, and if the walk does not end on
 * the collector's job, an IllegalStateException reports an emission from another coroutine.
 */
package app.flow;

import context.Element;
import context.Key;

import functions.TwoArgFunction;

import jobs.JobBase;
import jobs.JobHandle;
import jobs.ParentLink;

import lambdas.ArityLambda;

import scopes.ScopedCoroutine;

public final class InvariantCheckFunction extends ArityLambda implements TwoArgFunction {
    public final CheckedCollector safeCollector;

    public InvariantCheckFunction(CheckedCollector checkedCollector) {
        super(2);
        this.safeCollector = checkedCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is the count carried from earlier elements; obj2 is the element now visited.
        int count = ((Number) obj).intValue();
        Element element = (Element) obj2;
        Key key = element.getKey();
        Element collectElement = this.safeCollector.collectContext.get(key);
        if (key == JobHandle.jobKey) {
            JobHandle collectJob = (JobHandle) collectElement;
            JobHandle emissionParent = (JobHandle) element;
            // Climb through scoped coroutines until the collector's job or a non-scoped job is reached
            while (true) {
                if (emissionParent == null) {
                    break;
                }
                // The walk stops on the collector's own job or on the first job that is not a
                // ScopedCoroutine.
                if (emissionParent == collectJob || !(emissionParent instanceof ScopedCoroutine)) {
                    break;
                }
                // A null parent link ends the walk with null, which then fails the check below
                // unless the collect context also has no job.
                ParentLink parentLink = (ParentLink) JobBase.parentLinkField.get((JobBase) emissionParent);
                if (parentLink != null) {
                    emissionParent = parentLink.getParent();
                    continue;
                }
                emissionParent = null;
            }
            if (emissionParent != collectJob) {
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                        + emissionParent + ", expected child of " + collectJob
                        + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                        .toString());
            }
            // When both jobs are null nothing throws and the count stays unchanged, e.g. 2 stays
            // 2.
            if (collectJob != null) {
                count++;
            }
        } else if (element != collectElement) {
            // This also covers a key missing from the collect context, since the lookup then gives
            // null, which never equals the element.
            count = Integer.MIN_VALUE;
        } else {
            count++;
        }
        return count;
    }
}
