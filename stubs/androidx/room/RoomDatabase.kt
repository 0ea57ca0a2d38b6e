// Stand-in for AndroidX Room's RoomDatabase: one database over android.database.sqlite (a null name
// keeps it in memory); the subclass gives its schema in createAllTables, run when the file is created.
package androidx.room

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteStatement

abstract class RoomDatabase(context: Context, name: String?) {
    private val helper = object : SQLiteOpenHelper(context, name, null, 1) {
        override fun onCreate(db: SQLiteDatabase) = createAllTables(db)

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    private val db: SQLiteDatabase
        get() = helper.writableDatabase

    protected abstract fun createAllTables(db: SQLiteDatabase)

    fun beginTransaction() = db.beginTransaction()

    fun setTransactionSuccessful() = db.setTransactionSuccessful()

    fun endTransaction() = db.endTransaction()

    fun compileStatement(sql: String): SupportSQLiteStatement = SupportSQLiteStatement(db.compileStatement(sql))

    // This stand-in has no suspending transactions, so no caller can be inside one.
    fun assertNotSuspendingTransaction() {}

    /** Runs [sql] with each argument bound by its type: Long as integer, String as text, null as NULL. */
    fun query(sql: String, args: Array<Any?>?): Cursor =
        db.rawQueryWithFactory({ _, driver, editTable, query ->
            args?.forEachIndexed { i, arg ->
                when (arg) {
                    null -> query.bindNull(i + 1)
                    is String -> query.bindString(i + 1, arg)
                    else -> query.bindLong(i + 1, arg as Long)
                }
            }
            SQLiteCursor(driver, editTable, query)
        }, sql, null, "")

    fun close() = helper.close()
}
