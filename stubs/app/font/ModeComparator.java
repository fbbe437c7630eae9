// Stands in for a merged comparator; it orders UrlCandidates by priority, then service location.
package app.font;

import java.util.Comparator;

import app.dash.UrlCandidate;

public class ModeComparator implements Comparator<Object> {
    public final int kind;

    public ModeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        UrlCandidate x = (UrlCandidate) a;
        UrlCandidate y = (UrlCandidate) b;
        int c = Integer.compare(x.priority, y.priority);
        return c != 0 ? c : String.valueOf(x.serviceLocation).compareTo(String.valueOf(y.serviceLocation));
    }
}
