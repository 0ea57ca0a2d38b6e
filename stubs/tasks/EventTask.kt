// Stand-in for the media library's analytics event that reports decoder stats at an event time.
package tasks

import engine.DecoderStats
import engine.EventTime

data class EventTask(val eventTime: EventTime, val stats: DecoderStats, val kind: Int)
