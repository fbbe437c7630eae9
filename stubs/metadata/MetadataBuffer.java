// Stands in for emoji2's flatbuffer table (metadata list): reads fields through its vtable.
package metadata;

import java.nio.ByteBuffer;

public class MetadataBuffer {
    public ByteBuffer buffer;
    public int position;

    /** Offset of field vtableOffset from position, 0 when the field is absent. */
    public int offset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }

    public int vectorLength(int field) {
        int o = offset(field);
        if (o == 0) return 0;
        int v = o + position;
        return buffer.getInt(v + buffer.getInt(v));
    }

    public int vectorInt(int field, int i) {
        int v = offset(field) + position;
        v += buffer.getInt(v) + 4;
        return buffer.getInt(v + i * 4);
    }
}
