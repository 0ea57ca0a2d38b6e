// Stand-in for AndroidX Room's DBUtil.query: runs a RoomSQLiteQuery to a Cursor.
package androidx.room.util

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

object DBUtil {
    // Every caller passes maybeCopy = false, so the cursor is never copied.
    @JvmStatic
    fun query(db: RoomDatabase, query: RoomSQLiteQuery, maybeCopy: Boolean): Cursor = db.query(query.sql, query.args)
}
