// Stand-in for the media library's playlist tracking: a session's tracker holds one bundle per playlist Uri.
package playlist

import android.net.Uri
import callbacks.Relay
import tracker.PlaylistBundle

class RefreshTask(val relay: Relay)

class PlaylistEntry(val uri: Uri)

class PlaylistTracker {
    val bundles = HashMap<Uri, PlaylistBundle>()
}

class PlaylistSession {
    val tracker = PlaylistTracker()
}
