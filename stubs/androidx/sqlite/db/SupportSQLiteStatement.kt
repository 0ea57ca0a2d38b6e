// Stand-in for AndroidX SQLite's SupportSQLiteStatement: a compiled statement over android.database.sqlite.
package androidx.sqlite.db

import android.database.sqlite.SQLiteStatement

class SupportSQLiteStatement(private val statement: SQLiteStatement) {
    fun bindLong(index: Int, value: Long) = statement.bindLong(index, value)

    fun bindString(index: Int, value: String) = statement.bindString(index, value)

    /** Executes an update or delete; returns the number of rows changed. */
    fun executeUpdateDelete(): Int = statement.executeUpdateDelete()

    fun executeInsert(): Long = statement.executeInsert()
}
