// Stand-in for the media library's source types: a period key and a sink for output items.
package source

import output.OutputItem

data class PeriodKey(val uid: Any, val adGroupIndex: Int = -1) {
    fun isAd() = adGroupIndex != -1
}

fun interface OutputSink {
    fun consume(item: OutputItem?)
}
