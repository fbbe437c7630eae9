// Stands in for outlined checks: cancelJob cancels a coroutine job.
package util;

import kotlinx.coroutines.Job;

public class Checks {
    public static void cancelJob(Job job) {
        job.cancel(null);
    }
}
