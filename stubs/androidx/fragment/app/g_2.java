// Stands in for the fragment special-effects info whose b() completes the effect.
package androidx.fragment.app;

public abstract class g_2 {
    public abstract void b();
}
