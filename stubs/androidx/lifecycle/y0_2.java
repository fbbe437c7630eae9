// Stands in for Material's state-list animator entry: a state set and its animator.
package androidx.lifecycle;

import android.animation.ValueAnimator;

public class y0_2 {
    public final int[] specs;
    public final ValueAnimator animator;

    public y0_2(int[] specs, ValueAnimator animator) {
        this.specs = specs;
        this.animator = animator;
    }
}
