// Stands in for the media player's parsable byte array.
package app.util;

public class PacketReader {
    public byte[] data;
    public int position;
    public int limit;

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public void skipBytes(int n) {
        position += n;
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }
}
