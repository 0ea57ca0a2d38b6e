// Stand-in for AndroidX Room's CursorUtil.getColumnIndexOrThrow.
package androidx.room.util

import android.database.Cursor

object CursorUtil {
    /** The index of column [name]; throws IllegalArgumentException when the cursor has none. */
    @JvmStatic
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int = cursor.getColumnIndexOrThrow(name)
}
