// Stands in for the fragment animation info type passed beside it.
package androidx.fragment.app;

public class i_2 {
}
