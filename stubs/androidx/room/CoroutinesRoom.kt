// Stand-in for AndroidX Room's CoroutinesRoom: runs a DAO's callable off the caller's thread.
package androidx.room

import android.os.CancellationSignal
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CoroutinesRoom {
    /** Runs a write. */
    suspend fun <R> execute(db: RoomDatabase, callable: Callable<R>): R = withContext(Dispatchers.IO) { callable.call() }

    /** Runs a read; the query never receives [signal], so there is nothing for it to cancel. */
    suspend fun <R> execute(db: RoomDatabase, signal: CancellationSignal, callable: Callable<R>): R =
        withContext(Dispatchers.IO) { callable.call() }
}
