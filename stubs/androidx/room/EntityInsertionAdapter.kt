// Stand-in for AndroidX Room's EntityInsertionAdapter: binds an entity into the insert statement and runs it.
package androidx.room

import androidx.sqlite.db.SupportSQLiteStatement

abstract class EntityInsertionAdapter<T>(database: RoomDatabase) : SharedSQLiteStatement(database) {
    protected abstract fun bind(statement: SupportSQLiteStatement, entity: T)

    fun insert(entity: T) {
        val statement = acquire()
        try {
            bind(statement, entity)
            statement.executeInsert()
        } finally {
            release(statement)
        }
    }
}
