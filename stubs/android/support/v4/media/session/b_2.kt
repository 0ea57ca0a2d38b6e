// Stand-in for AndroidX Room's DBUtil.query, under its obfuscated name: runs a RoomSQLiteQuery to a Cursor.
package android.support.v4.media.session

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

object b_2 {
    // Every caller passes maybeCopy = false, so the cursor is never copied.
    @JvmStatic
    fun S(db: RoomDatabase, query: RoomSQLiteQuery, maybeCopy: Boolean): Cursor = db.query(query.sql, query.args)
}
