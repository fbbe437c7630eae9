// Stands in for kotlinx.coroutines' Job; jobKey is its context key (Job.Key).
package jobs;

import context.Element;
import context.Key;

public interface JobHandle extends Element {
    Key jobKey = new Key() {
    };
}
