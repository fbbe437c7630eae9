/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, so a lambda object can be passed
 * where an Observer is needed. Every kind runs identical code in each method: onChanged hands the
 * new value to the function and discards its result, and equals, hashCode and getFunctionDelegate
 * all go through the wrapped function. Two adapters wrapping equal functions are therefore equal
 * and hash alike, whatever their kinds.
 */
package app.splash;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.FunctionAdapter;

import kotlin.jvm.functions.Function1;

public final class ObserverAdapter implements Observer, FunctionAdapter {
    public final int kind;
    /**
     * Must not be null: hashCode dereferences it directly.
     */
    public final Function1 function;

    public ObserverAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    /**
     * Compares only the wrapped functions; the kind takes no part in equality, so adapters of
     * different kinds around the same function compare equal.
     */
    @Override 
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(this.function, ((ObserverAdapter) obj).function);
                }
                return false;
            case 1:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(this.function, ((ObserverAdapter) obj).function);
                }
                return false;
            case 2:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(this.function, ((ObserverAdapter) obj).function);
                }
                return false;
            case 3:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(this.function, ((ObserverAdapter) obj).function);
                }
                return false;
            default:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(this.function, ((ObserverAdapter) obj).function);
                }
                return false;
        }
    }

    /**
     * Matches equals, which looks only at the function, so equal adapters share a hash code.
     */
    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return this.function.hashCode();
            case 1:
                return this.function.hashCode();
            case 2:
                return this.function.hashCode();
            case 3:
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }

    /**
     * Called by LiveData on the main thread with each new value; the value, which may be null,
     * goes straight to the function.
     */
    @Override 
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                this.function.invoke(obj);
                return;
            case 1:
                this.function.invoke(obj);
                return;
            case 2:
                this.function.invoke(obj);
                return;
            case 3:
                this.function.invoke(obj);
                return;
            default:
                this.function.invoke(obj);
                return;
        }
    }
}
