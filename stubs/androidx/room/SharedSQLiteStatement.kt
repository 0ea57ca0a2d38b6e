// Stand-in for AndroidX Room's SharedSQLiteStatement: one compiled statement reused by one caller at a
// time; a caller that finds it taken gets a fresh one.
package androidx.room

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.atomic.AtomicBoolean

abstract class SharedSQLiteStatement(private val database: RoomDatabase) {
    private val inUse = AtomicBoolean(false)
    private val shared: SupportSQLiteStatement by lazy { database.compileStatement(createQuery()) }

    protected abstract fun createQuery(): String

    fun acquire(): SupportSQLiteStatement =
        if (inUse.compareAndSet(false, true)) shared else database.compileStatement(createQuery())

    fun release(statement: SupportSQLiteStatement) {
        if (statement === shared) inUse.set(false)
    }
}
