/*
 * Exercises EventDao against an in-memory EventDatabase (null name) under Robolectric. The tests
 * cover inserting and reading EventRecords, lookup and deletion by id, age-based pruning,
 * priority-filtered metadata with a row limit, and rejection of a duplicate id. Each test instance
 * gets a fresh database through the field initialisers, and the @After method closes it.
 */
package com.dynatrace.agent.storage.db

import android.database.sqlite.SQLiteConstraintException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventDaoTest {
    private val db = EventDatabase(RuntimeEnvironment.getApplication(), null)
    private val dao = db.eventDao()

    /**
     * Derives the name from the id; for example rec(3) is EventRecord(3, "e3", 0, false, 9).
     */
    private fun rec(id: Long, time: Long = 0, prio: Boolean = false) = EventRecord(id, "e$id", time, prio, 9)

    private fun put(vararg records: EventRecord) = runBlocking { records.forEach { dao.put(it) } }

    @After
    fun close() = db.close()

    @Test
    fun putThenGetAll() = runBlocking<Unit> {
        dao.put(rec(0))
        dao.put(rec(7, 5, true))
        // The record put with id 0 is read back with id 1, so a zero id is replaced by an assigned
        // key.
        assertEquals(listOf(EventRecord(1, "e0", 0, false, 9), rec(7, 5, true)), dao.getAll())
    }

    @Test
    fun fetchEventRecordByIds() = runBlocking<Unit> {
        put(rec(1), rec(2), rec(3))
        assertEquals(listOf(rec(1), rec(3)), dao.fetchEventRecordByIds(listOf(1, 3)))
    }

    @Test
    fun deleteRecords() = runBlocking<Unit> {
        put(rec(1), rec(2), rec(3))
        dao.delete(listOf(rec(1), rec(3)))
        assertEquals(listOf(rec(2)), dao.getAll())
    }

    @Test
    fun deleteById() = runBlocking<Unit> {
        put(rec(1), rec(2), rec(3))
        dao.deleteById(listOf(2, 3))
        assertEquals(listOf(rec(1)), dao.getAll())
    }

    @Test
    fun deleteOutdatedKeepsEventAtRetentionAge() = runBlocking<Unit> {
        put(rec(1, 6000), rec(2, 7000))
        // With 10000 and 3000 the cutoff is 7000: the event at 6000 is removed, the one at exactly
        // 7000 is kept.
        dao.deleteOutdated(10000, 3000)
        assertEquals(listOf(rec(2, 7000)), dao.getAll())
    }

    @Test
    fun deleteAll() = runBlocking<Unit> {
        put(rec(1), rec(2))
        dao.deleteAll()
        assertEquals(emptyList<EventRecord>(), dao.getAll())
    }

    @Test
    fun fetchEventMetadataByPriorityUpToLimit() = runBlocking<Unit> {
        put(rec(1, prio = true), rec(2), rec(3, prio = true), rec(4, prio = true))
        // Three priority rows exist but only two come back, so the second argument caps the row
        // count.
        val priority = dao.fetchEventMetadata(true, 2)
        assertEquals(2, priority.size)
        assertEquals(setOf(true), priority.map { it.isPriorityData }.toSet())
        // Metadata leaves out the name; record 2 is the only non-priority row.
        assertEquals(listOf(EventMetadata(2, 0, false, 9)), dao.fetchEventMetadata(false, 5))
    }

    @Test
    fun putOfExistingIdFailsAndKeepsTable() = runBlocking<Unit> {
        put(rec(1))
        // Reusing id 1 throws a constraint error, and the first row stays as it was.
        assertThrows(SQLiteConstraintException::class.java) { put(EventRecord(1, "x", 4, true, 1)) }
        assertEquals(listOf(rec(1)), dao.getAll())
    }
}
