// Stands in for a merged animator listener; kind 7 is Material's state-list animator listener,
// which forgets the running animator once it ends.
package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class d_2 extends AnimatorListenerAdapter {
    public final int kind;
    public final Object owner;
    public Animator running;

    public d_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        running = animation;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (running == animation) running = null;
    }
}
