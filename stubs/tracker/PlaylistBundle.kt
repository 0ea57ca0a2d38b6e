// Stand-in for the media library's playlist bundle: it records each playlist load.
package tracker

import android.net.Uri

class PlaylistBundle(val uri: Uri) {
    var loadPending = false
    val loads = ArrayList<Uri?>()

    fun load(uri: Uri?) {
        loads.add(uri)
    }

    fun reload(force: Boolean) {
        if (force) load(uri) else loadPending = true
    }
}
