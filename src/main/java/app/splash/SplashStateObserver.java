/*
 * Turns the integer states of three LiveData streams into SplashScreenActivity's step flags. Each
 * kind waits for one value: kind 0 sets stepOneDone on 1, kind 1 sets stepTwoDone on 2, and any
 * other kind sets stepThreeDone on 23.
 */
package app.splash;

import com.quadetec.book.jinnatkabadsha.activities.SplashScreenActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SplashStateObserver extends Lambda implements Function1 {
    public final int kind;
    public final SplashScreenActivity activity;

    public SplashStateObserver(SplashScreenActivity splashScreenActivity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = splashScreenActivity;
    }

    /**
     * Only ever sets a flag to true; a later, different value does not clear it. Null counts as 0,
     * which matches no kind. For kind 1, a value of 1 changes nothing, while 2 sets stepTwoDone.
     */
    public final void applyState(Integer num) {
        int i;
        switch (this.kind) {
            case 0:
                Integer state = num;
                SplashScreenActivity splashScreenActivity = this.activity;
                if (state != null) {
                    i = state.intValue();
                } else {
                    i = 0;
                }
                if (i == 1) {
                    splashScreenActivity.stepOneDone = true;
                    return;
                }
                return;
            case 1:
                Integer state2 = num;
                SplashScreenActivity splashScreenActivity2 = this.activity;
                if ((state2 != null ? state2.intValue() : 0) == 2) {
                    splashScreenActivity2.stepTwoDone = true;
                    return;
                }
                return;
            default:
                Integer state3 = num;
                SplashScreenActivity splashScreenActivity3 = this.activity;
                if ((state3 != null ? state3.intValue() : 0) == 23) {
                    splashScreenActivity3.stepThreeDone = true;
                    return;
                }
                return;
        }
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        // Casts the emitted value to Integer, so a non-Integer value throws ClassCastException
        // here; the return is always Unit.
        Integer num = (Integer) obj;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                applyState(num);
                return unit;
            case 1:
                applyState(num);
                return unit;
            default:
                applyState(num);
                return unit;
        }
    }
}
