// Stand-in for the media player engine's internals: a plain model of the player state, playback updates,
// timelines and analytics that TaskDispatcher reads and writes.
package engine

import media.MediaTimeline
import media.TrackFormat
import media.VideoDimensions
import source.PeriodKey

/**
 * updatePlayback appends its seven arguments to playbackUpdates and replaces snapshot only when a
 * new one is given, while analytics and listeners just collect what is sent to them in lists.
 */
class PlayerCore(var snapshot: PlaybackSnapshot, val holders: List<SourceHolder>) {
    var pendingAcks = 0
    var discontinuityReason = 0
    var hasPendingDiscontinuity = false
    var maskingIndex = 0
    var maskingPositionMs = 0L
    val period = MediaTimeline.Period()
    var videoSize: VideoDimensions? = null
    var videoFormat: TrackFormat? = null
    val analytics = AnalyticsCollector()
    val listeners = ListenerQueue()
    val playbackUpdates = ArrayList<List<Any?>>()

    fun updatePlayback(
        snapshot: PlaybackSnapshot?, timelineChangeReason: Int, positionDiscontinuity: Boolean,
        discontinuityReason: Int, discontinuityStartUs: Long, ignoredSeekIndex: Int, repeatCurrent: Boolean
    ) {
        playbackUpdates.add(listOf(snapshot, timelineChangeReason, positionDiscontinuity, discontinuityReason,
            discontinuityStartUs, ignoredSeekIndex, repeatCurrent))
        if (snapshot != null) this.snapshot = snapshot
    }
}

class PlaybackSnapshot(val timeline: MediaTimeline, val periodKey: PeriodKey, val requestedPositionUs: Long, val positionUs: Long)

class PlaybackUpdate(val snapshot: PlaybackSnapshot?, val acks: Int, val hasDiscontinuity: Boolean, val discontinuityReason: Int)

class CompositeTimeline(vararg val timelines: MediaTimeline) :
    MediaTimeline(timelines.fold(emptyMap<Any, Long>()) { periods, timeline -> periods + timeline.periods })

class SourceHolder(var timeline: MediaTimeline? = null)

class DecoderStats

data class SizeChangedEvent(val size: VideoDimensions?)

data class EventTime(val period: PeriodKey?)

class PeriodQueue {
    var playingPeriod: PeriodKey? = null
    var readingPeriod: PeriodKey? = null
}

class AnalyticsCollector {
    val queue = PeriodQueue()
    val sent = ArrayList<Triple<EventTime, Int, Any>>()

    fun eventTimeFor(period: PeriodKey?) = EventTime(period)

    fun currentEventTime() = eventTimeFor(queue.playingPeriod)

    fun send(eventTime: EventTime, eventId: Int, event: Any) {
        sent.add(Triple(eventTime, eventId, event))
    }
}

class ListenerQueue {
    val queued = ArrayList<Pair<Int, Any>>()

    fun queueEvent(eventId: Int, event: Any) {
        queued.add(eventId to event)
    }
}
