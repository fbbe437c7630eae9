// Stands in for kotlinx.coroutines' ChildHandle: the link to a job's parent.
package jobs;

public interface ParentLink {
    JobHandle getParent();
}
