// Stands in for Glide's grouped linked map: values grouped by key; get takes one value of a key
// and marks the key recently used, removeLast takes one from the least recently used key.
package app.events;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class GroupedMap {
    public final LinkedHashMap<Object, ArrayList<Object>> groups = new LinkedHashMap<>(16, 0.75f, true);

    public GroupedMap(int kind) {
    }

    public Object get(Object key) {
        ArrayList<Object> group = groups.get(key);
        return group == null || group.isEmpty() ? null : group.remove(group.size() - 1);
    }

    public void put(Object key, Object value) {
        ArrayList<Object> group = groups.get(key);
        if (group == null) groups.put(key, group = new ArrayList<>());
        group.add(value);
    }

    public Object removeLast() {
        for (ArrayList<Object> group : groups.values()) {
            if (!group.isEmpty()) return group.remove(group.size() - 1);
        }
        return null;
    }

    @Override
    public String toString() {
        return "GroupedMap" + groups;
    }
}
