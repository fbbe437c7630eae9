// Stands in for WorkManager's constraints tracker: the work specs it watches and the ids whose
// constraints are currently unmet.
package constraints;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConstraintChecker {
    public final Object trackers;
    public final Object callback;
    public final List<Object> workSpecs = new ArrayList<>();
    public final Set<String> unmetIds = new HashSet<>();

    public ConstraintChecker(Object trackers, Object callback) {
        this.trackers = trackers;
        this.callback = callback;
    }

    public void replace(Collection<?> specs) {
        workSpecs.clear();
        workSpecs.addAll(specs);
    }

    public boolean allMet(String workSpecId) {
        return !unmetIds.contains(workSpecId);
    }
}
