// Stand-in for AndroidX Room's CursorUtil.getColumnIndexOrThrow, under its obfuscated name.
package a

import android.database.Cursor

object a_2 {
    /** The index of column [name]; throws IllegalArgumentException when the cursor has none. */
    @JvmStatic
    fun w(cursor: Cursor, name: String): Int = cursor.getColumnIndexOrThrow(name)
}
