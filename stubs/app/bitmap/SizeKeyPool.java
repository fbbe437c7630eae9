// Stands in for Glide's key pool; obtain gives a key to fill in.
package app.bitmap;

public class SizeKeyPool {
    public final int kind;

    public SizeKeyPool(int kind) {
        this.kind = kind;
    }

    public Object obtain() {
        return new SizeKey();
    }
}
