// Stand-in for the media library's timeline and format models: a timeline maps period uids to their
// offsets in the window.
package media

open class MediaTimeline(val periods: Map<Any, Long>) {
    class Period {
        var positionInWindowUs = 0L
    }

    fun isEmpty() = periods.isEmpty()

    fun getPeriod(uid: Any?, period: Period): Period {
        period.positionInWindowUs = periods.getValue(uid!!)
        return period
    }
}

class TrackFormat(val mimeType: String?)

class VideoDimensions(val width: Int, val height: Int)
