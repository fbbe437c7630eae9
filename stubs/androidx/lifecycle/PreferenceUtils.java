// Stands in for the coroutine Job key (Job.Key) under the name InvariantCheckFunction uses.
package androidx.lifecycle;

import context.Key;

public class PreferenceUtils {
    public static final Key jobKey = new Key() {
    };
}
