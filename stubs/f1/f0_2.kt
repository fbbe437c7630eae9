// Stands in for androidx.room.RoomDatabase under the obfuscated name the DAO uses: c(), q() and l()
// are beginTransaction, setTransactionSuccessful and endTransaction; withTransaction(task) runs a
// Callable as a write on Room's transaction executor (CoroutinesRoom.execute in a transaction).
package f1

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

@Suppress("DEPRECATION")
abstract class f0_2 : RoomDatabase() {
    fun c() = beginTransaction()

    fun q() = setTransactionSuccessful()

    fun l() = endTransaction()

    suspend fun <R> withTransaction(task: Callable<R>): R = CoroutinesRoom.execute(this, true, task)
}
