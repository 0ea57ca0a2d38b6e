// Stand-in for the media renderer's event dispatching: a dispatcher posts DispatchTasks to its handler,
// which deliver events to the player listener.
package events

import android.os.Handler
import engine.PlayerCore

class PlayerListener(val player: PlayerCore) {
    val received = ArrayList<Pair<Int, EventInfo?>>()

    fun onEvent(kind: Int, info: EventInfo?) {
        received.add(kind to info)
    }
}

class EventDispatcher(val handler: Handler?, val listener: PlayerListener)

class RendererHost(val eventDispatcher: EventDispatcher)

class EventInfo

class DispatchTask(private val dispatcher: EventDispatcher, private val info: EventInfo?, private val kind: Int) : Runnable {
    override fun run() = dispatcher.listener.onEvent(kind, info)
}
