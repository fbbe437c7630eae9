// Stands in for the media player's parsable bit array over data.
package app.extractor;

public class BitReader {
    public byte[] data;
    public int bitPosition;

    public BitReader(byte[] data, int kind) {
        this.data = data;
    }

    public void setPosition(int bytePosition) {
        bitPosition = bytePosition * 8;
    }

    public int readBits(int n) {
        int value = 0;
        for (int i = 0; i < n; i++, bitPosition++) {
            value = (value << 1) | ((data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1);
        }
        return value;
    }

    /**
     * No end-of-data check here, unlike the media player's.
     */
    public void skipBits(int n) {
        bitPosition += n;
    }
}
