package com.dynatrace.agent.storage.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase

/**
 * The database holding the events table; a null name keeps it in memory.
 */
class EventDatabase(context: Context, name: String?) : RoomDatabase(context, name) {
    fun eventDao(): EventDao = EventDao_Impl(this)

    override fun createAllTables(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, event TEXT NOT NULL, " +
                "timestamp INTEGER NOT NULL, isPriorityData INTEGER NOT NULL, eventSizeBytes INTEGER NOT NULL)"
        )
    }
}
