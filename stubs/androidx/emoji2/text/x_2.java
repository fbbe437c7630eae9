// Stands in for emoji2's metadata trie node: a(metadata, start, end) files the entry under its
// codepoints start..end.
package androidx.emoji2.text;

import android.util.SparseArray;

public class x_2 {
    public final SparseArray<x_2> children;
    public r_2 data;

    public x_2(int size) {
        children = new SparseArray<>(size);
    }

    public void a(r_2 metadata, int start, int end) {
        int codepoint = metadata.a(start);
        x_2 node = children.get(codepoint);
        if (node == null) {
            node = new x_2(1);
            children.put(codepoint, node);
        }
        if (end > start) {
            node.a(metadata, start + 1, end);
        } else {
            node.data = metadata;
        }
    }
}
