// Stands in for kotlin.Unit under its obfuscated name: a is the one value a task without a result
// returns.
package g7;

public final class f_2 {
    public static final f_2 a = new f_2();

    private f_2() {
    }
}
