package com.dynatrace.agent.storage.db

/**
 * Reads and writes the events table; EventDao_Impl runs these over a RoomDatabase.
 */
interface EventDao {
    suspend fun put(eventRecord: EventRecord)

    suspend fun getAll(): List<EventRecord>

    suspend fun fetchEventRecordByIds(ids: List<Long>): List<EventRecord>

    suspend fun delete(eventRecords: List<EventRecord>)

    suspend fun deleteOutdated(now: Long, retentionTime: Long)

    suspend fun deleteAll()

    suspend fun deleteById(recordIds: List<Long>)

    suspend fun fetchEventMetadata(priorityOnly: Boolean, limit: Int): List<EventMetadata>
}
