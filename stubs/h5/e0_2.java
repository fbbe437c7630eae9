// Stands in for androidx.room.CoroutinesRoom under its obfuscated name: p runs a read off the main
// thread (execute, not in a transaction, cancellable), q runs a write (execute in a transaction)
// and l observes tables (createFlow).
package h5;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class e0_2 {
    public static Object p(RoomDatabase database, CancellationSignal signal, Callable callable, Continuation continuation) {
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    public static Object q(RoomDatabase database, Callable callable, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    public static Flow l(RoomDatabase database, String[] tables, Callable callable) {
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }
}
