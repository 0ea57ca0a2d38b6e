// Stand-in for AndroidX Work's WorkDatabase: the workspec and Preference tables over the Room stand-in,
// with the work spec queries and the preference dao.
package androidx.work.impl

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import shared.StoredValue

class WorkDatabase(context: Context, name: String?) : RoomDatabase(context, name) {
    override fun createAllTables(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE workspec (id TEXT PRIMARY KEY, state INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE Preference (key TEXT PRIMARY KEY, long_value INTEGER)")
    }

    fun workSpecDao() = WorkSpecQueries(this)

    fun preferenceDao() = PreferenceDao(this)
}

class WorkSpecQueries(val database: RoomDatabase)

class PreferenceDao(private val database: RoomDatabase) {
    fun insertValue(value: StoredValue) {
        val statement = database.compileStatement("INSERT OR REPLACE INTO Preference (key, long_value) VALUES (?, ?)")
        statement.bindString(1, value.key)
        statement.bindLong(2, value.value)
        statement.executeInsert()
    }
}
