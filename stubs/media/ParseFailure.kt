// Stand-in for the media player's parser exception.
package media

import java.io.IOException

class ParseFailure(message: String?, cause: Throwable?) : IOException(message, cause) {
    companion object {
        @JvmStatic
        fun malformed(message: String?, cause: Throwable?): ParseFailure = ParseFailure(message, cause)
    }
}
