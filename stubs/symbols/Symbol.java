// Stands in for kotlinx.coroutines' internal marker Symbol.
package symbols;

public final class Symbol {
    public final int kind;
    public final String symbol;

    public Symbol(int kind, String symbol) {
        this.kind = kind;
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
