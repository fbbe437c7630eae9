// Stands in for emoji2's EmojiMetadata: entry index of a metadata repository. c() is its item,
// b() its codepoint count, a(i) its codepoint i.
package androidx.emoji2.text;

import app.events.EventForwarder;
import metadata.MetadataBuffer;
import metadata.MetadataItem;

public class r_2 {
    public final EventForwarder repo;
    public final int index;

    public r_2(EventForwarder repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    public MetadataItem c() {
        MetadataBuffer list = (MetadataBuffer) repo.sessionHandle;
        MetadataItem item = new MetadataItem();
        int field = list.offset(6);
        if (field != 0) {
            int vector = field + list.position;
            int entry = vector + list.buffer.getInt(vector) + 4 + index * 4;
            item.buffer = list.buffer;
            item.position = entry + list.buffer.getInt(entry);
        }
        return item;
    }

    public int b() {
        return c().vectorLength(16);
    }

    public int a(int i) {
        return c().vectorInt(16, i);
    }
}
