// Stand-in for the media player's RTSP playback exception.
package sessions

import java.io.IOException

open class SessionException : IOException {
    constructor(message: String?) : super(message)
    constructor(cause: Throwable?) : super(cause)
}
