// Stands in for kotlinx.coroutines' Job.
package jobs;

import context.Element;

public interface JobHandle extends Element {
}
