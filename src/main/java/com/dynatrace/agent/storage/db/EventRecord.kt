package com.dynatrace.agent.storage.db

/**
 * One row of the events table. An id of 0 asks the database for a fresh id on insert.
 */
data class EventRecord(
    val id: Long,
    val event: String,
    val timestamp: Long,
    val isPriorityData: Boolean,
    val eventSizeBytes: Int
)
