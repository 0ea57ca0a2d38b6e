// Stand-in for AndroidX Room's EntityDeletionOrUpdateAdapter: runs its delete/update once per entity.
package androidx.room

import androidx.sqlite.db.SupportSQLiteStatement

abstract class EntityDeletionOrUpdateAdapter<T>(database: RoomDatabase) : SharedSQLiteStatement(database) {
    protected abstract fun bind(statement: SupportSQLiteStatement, entity: T)

    /** Returns the number of rows changed. */
    fun handleMultiple(entities: Iterable<T>): Int {
        val statement = acquire()
        try {
            var total = 0
            for (entity in entities) {
                bind(statement, entity)
                total += statement.executeUpdateDelete()
            }
            return total
        } finally {
            release(statement)
        }
    }
}
