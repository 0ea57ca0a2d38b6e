// Stand-in for AndroidX Room's RoomSQLiteQuery: a query's SQL and its bound arguments, kept with their types.
package androidx.room

class RoomSQLiteQuery private constructor(val sql: String, argCount: Int) {
    val args: Array<Any?> = arrayOfNulls(argCount)

    fun bindLong(index: Int, value: Long) {
        args[index - 1] = value
    }

    fun bindString(index: Int, value: String) {
        args[index - 1] = value
    }

    /** Releases the query: its bound arguments are dropped. */
    fun release() = args.fill(null)

    companion object {
        @JvmStatic
        fun acquire(argCount: Int, sql: String) = RoomSQLiteQuery(sql, argCount)
    }
}
