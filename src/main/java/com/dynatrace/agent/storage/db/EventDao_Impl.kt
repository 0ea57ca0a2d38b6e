/*
 * Stores and reads event records in the events table through the Room library, wrapping each
 * EventDao call in CoroutinesRoom.execute so callers can suspend. Four SQL templates are built
 * once in init and reused: an insert and an id-based delete for whole records, and two shared
 * statements for the age-based wipe and the full wipe. Reads acquire a RoomSQLiteQuery, bind its
 * arguments, map cursor rows to EventRecord or EventMetadata and release the query in finally.
 * Every write runs inside its own transaction, so a failure rolls back the whole call.
 */
package com.dynatrace.agent.storage.db

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.Collections
import java.util.concurrent.Callable

public class EventDao_Impl(
    __db: RoomDatabase,
) : EventDao {
    /**
     * Database that all statements and transactions in this class run against.
     */
    private val db: RoomDatabase

    /**
     * Insert template used by put; bind fills the five columns in the order listed in the INSERT.
     */
    private val __insertionAdapterOfEventRecord: EntityInsertionAdapter<EventRecord>

    /**
     * Delete template that matches on id alone, so the other fields of a passed record are
     * ignored.
     */
    private val __deletionAdapterOfEventRecord: EntityDeletionOrUpdateAdapter<EventRecord>

    /**
     * Shared statement reused across deleteOutdated calls; each acquire must be paired with a
     * release so it can be handed out again.
     */
    private val __preparedStmtOfDeleteOutdated: SharedSQLiteStatement

    private val __preparedStmtOfDeleteAll: SharedSQLiteStatement
    init {
        this.db = __db
        this.__insertionAdapterOfEventRecord = object : EntityInsertionAdapter<EventRecord>(__db) {
            // An id of 0 is sent as NULL through nullif rather than as a literal 0. OR ABORT makes
            // a constraint conflict fail the statement and throw.
            public override fun createQuery(): String =
                "INSERT OR ABORT INTO `events` (`id`,`event`,`timestamp`,`isPriorityData`,`eventSizeBytes`) VALUES (nullif(?, 0),?,?,?,?)"

            public override fun bind(statement: SupportSQLiteStatement, entity: EventRecord) {
                statement.bindLong(1, entity.id)
                statement.bindString(2, entity.event)
                statement.bindLong(3, entity.timestamp)
                // Booleans are stored as 1 or 0, and reads turn any nonzero value back into true.
                val _tmp: Int = if (entity.isPriorityData) 1 else 0
                statement.bindLong(4, _tmp.toLong())
                statement.bindLong(5, entity.eventSizeBytes.toLong())
            }
        }
        this.__deletionAdapterOfEventRecord = object : EntityDeletionOrUpdateAdapter<EventRecord>(__db) {
            public override fun createQuery(): String = "DELETE FROM `events` WHERE `id` = ?"

            public override fun bind(statement: SupportSQLiteStatement, entity: EventRecord) {
                statement.bindLong(1, entity.id)
            }
        }
        // The first placeholder takes retentionTime and the second takes now, so a row is removed
        // when now minus timestamp is strictly greater than retentionTime.
        this.__preparedStmtOfDeleteOutdated = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String = "DELETE FROM events WHERE ? < ? - timestamp"
        }
        this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String = "DELETE FROM events"
        }
    }

    /**
     * If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
     * insert back.
     */
    public override suspend fun put(eventRecord: EventRecord): Unit = CoroutinesRoom.execute(db, Callable<Unit> {
        db.beginTransaction()
        try {
            __insertionAdapterOfEventRecord.insert(eventRecord)
            db.setTransactionSuccessful()
            Unit
        } finally {
            db.endTransaction()
        }
    })

    public override suspend fun getAll(): List<EventRecord> {
        // Takes no arguments and returns every row, in whatever order the database yields them.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(0, "SELECT * FROM events")
        // Passed to CoroutinesRoom so the read can be cancelled together with the calling
        // coroutine.
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(db, _cancellationSignal, Callable<List<EventRecord>> {
            val _cursor: Cursor = DBUtil.query(db, _statement, false)
            try {
                // Column positions are looked up by name once, before the loop, and a missing
                // column throws instead of reading the wrong data.
                val _columnIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
                val _columnIndexOfEvent: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "event")
                val _columnIndexOfTimestamp: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")
                val _columnIndexOfIsPriorityData: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "isPriorityData")
                val _columnIndexOfEventSizeBytes: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "eventSizeBytes")
                val _result: MutableList<EventRecord> = ArrayList(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _tmpId: Long = _cursor.getLong(_columnIndexOfId)
                    val _tmpEvent: String = _cursor.getString(_columnIndexOfEvent)
                    val _tmpTimestamp: Long = _cursor.getLong(_columnIndexOfTimestamp)
                    val _tmpIsPriorityData: Boolean = _cursor.getInt(_columnIndexOfIsPriorityData) != 0
                    val _tmpEventSizeBytes: Int = _cursor.getInt(_columnIndexOfEventSizeBytes)
                    _result.add(EventRecord(_tmpId, _tmpEvent, _tmpTimestamp, _tmpIsPriorityData, _tmpEventSizeBytes))
                }
                _result
            } finally {
                _cursor.close()
                // Releasing in finally hands the query object back even when the read fails.
                _statement.release()
            }
        })
    }

    public override suspend fun fetchEventRecordByIds(ids: List<Long>): List<EventRecord> {
        // Adds one placeholder per id. For ids [4, 9] the SQL becomes "IN (?,?)", with 4 bound at
        // index 1 and 9 at index 2.
        val _stringBuilder: StringBuilder = StringUtil.newStringBuilder("SELECT * FROM events WHERE id IN (")
        val _inputSize: Int = ids.size
        StringUtil.appendPlaceholders(_inputSize, _stringBuilder)
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_inputSize, _stringBuilder.append(")").toString())
        var _argIndex: Int = 1
        for (_item: Long in ids) {
            _statement.bindLong(_argIndex, _item)
            _argIndex++
        }
        val _cancellationSignal = CancellationSignal()
        // Ids with no matching row are absent from the result, and rows come back in database
        // order, not in the order of ids.
        return CoroutinesRoom.execute(db, _cancellationSignal, Callable<List<EventRecord>> {
            val _cursor: Cursor = DBUtil.query(db, _statement, false)
            try {
                val _columnIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
                val _columnIndexOfEvent: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "event")
                val _columnIndexOfTimestamp: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")
                val _columnIndexOfIsPriorityData: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "isPriorityData")
                val _columnIndexOfEventSizeBytes: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "eventSizeBytes")
                val _result: MutableList<EventRecord> = ArrayList(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _tmpId: Long = _cursor.getLong(_columnIndexOfId)
                    val _tmpEvent: String = _cursor.getString(_columnIndexOfEvent)
                    val _tmpTimestamp: Long = _cursor.getLong(_columnIndexOfTimestamp)
                    val _tmpIsPriorityData: Boolean = _cursor.getInt(_columnIndexOfIsPriorityData) != 0
                    val _tmpEventSizeBytes: Int = _cursor.getInt(_columnIndexOfEventSizeBytes)
                    _result.add(EventRecord(_tmpId, _tmpEvent, _tmpTimestamp, _tmpIsPriorityData, _tmpEventSizeBytes))
                }
                _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    public override suspend fun delete(eventRecords: List<EventRecord>): Unit =
            CoroutinesRoom.execute(db, Callable<Unit> {
        db.beginTransaction()
        try {
            // handleMultiple runs the id-based delete once per record inside this single
            // transaction, so either all listed records are removed or none are.
            __deletionAdapterOfEventRecord.handleMultiple(eventRecords)
            db.setTransactionSuccessful()
            Unit
        } finally {
            db.endTransaction()
        }
    })

    // Removes every event whose age relative to now exceeds retentionTime
    public override suspend fun deleteOutdated(now: Long, retentionTime: Long): Unit =
            CoroutinesRoom.execute(db, Callable<Unit> {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteOutdated.acquire()
        // Example: with now = 10000 and retentionTime = 3000, a row with timestamp 6000 (age 4000)
        // is deleted. A row with timestamp 7000 (age exactly 3000) is kept.
        _stmt.bindLong(1, retentionTime)
        _stmt.bindLong(2, now)
        try {
            db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
                Unit
            } finally {
                db.endTransaction()
            }
        } finally {
            // Releasing in the outer finally returns the shared statement even when the delete or
            // the transaction throws.
            __preparedStmtOfDeleteOutdated.release(_stmt)
        }
    })

    /**
     * Empties the events table in one transaction, using the same acquire, execute and release
     * pattern as deleteOutdated.
     */
    public override suspend fun deleteAll(): Unit = CoroutinesRoom.execute(db, Callable<Unit> {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
        try {
            db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
                Unit
            } finally {
                db.endTransaction()
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt)
        }
    })

    public override suspend fun deleteById(recordIds: List<Long>): Unit = CoroutinesRoom.execute(db, Callable<Unit> {
        // The statement is compiled on each call rather than shared, because the number of
        // placeholders depends on recordIds.size.
        val _stringBuilder: StringBuilder = StringUtil.newStringBuilder("DELETE FROM events WHERE id IN (")
        StringUtil.appendPlaceholders(recordIds.size, _stringBuilder)
        val _sql: String = _stringBuilder.append(")").toString()
        val _stmt: SupportSQLiteStatement = db.compileStatement(_sql)
        var _argIndex: Int = 1
        for (_item: Long in recordIds) {
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            db.setTransactionSuccessful()
            Unit
        } finally {
            db.endTransaction()
        }
    })

    public override suspend fun fetchEventMetadata(priorityOnly: Boolean, limit: Int):
            List<EventMetadata> {
        // The columns are read by position 0 to 3 below, so reordering this SELECT list would
        // assign values to the wrong fields.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(2,
                "SELECT id, timestamp, isPriorityData, eventSizeBytes FROM events WHERE isPriorityData = ? LIMIT ?")
        // When priorityOnly is true, only priority rows match; when it is false, only non-priority
        // rows match, not all rows.
        val _tmp: Int = if (priorityOnly) 1 else 0
        _statement.bindLong(1, _tmp.toLong())
        // LIMIT caps the row count, so a limit of 50 returns at most 50 rows. With no ORDER BY,
        // the database decides which rows are picked.
        _statement.bindLong(2, limit.toLong())
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(db, _cancellationSignal, Callable<List<EventMetadata>> {
            val _cursor: Cursor = DBUtil.query(db, _statement, false)
            try {
                val _result: MutableList<EventMetadata> = ArrayList(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _tmpId: Long = _cursor.getLong(0)
                    val _tmpTimestamp: Long = _cursor.getLong(1)
                    val _tmpIsPriorityData: Boolean = _cursor.getInt(2) != 0
                    val _tmpEventSizeBytes: Int = _cursor.getInt(3)
                    _result.add(EventMetadata(_tmpId, _tmpTimestamp, _tmpIsPriorityData, _tmpEventSizeBytes))
                }
                _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    public companion object {
        /**
         * Returns an empty list, because booleans are converted by hand above and no converter
         * classes are required.
         */
        @JvmStatic
        public fun getRequiredConverters(): List<Class<*>> = Collections.emptyList()
    }
}
