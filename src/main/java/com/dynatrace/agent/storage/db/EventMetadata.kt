/*
 * Holds an event row's fields without the event text, as read by fetchEventMetadata.
 */
package com.dynatrace.agent.storage.db

data class EventMetadata(
    val id: Long,
    val timestamp: Long,
    val isPriorityData: Boolean,
    val eventSizeBytes: Int
)
