// Stand-in for a coroutine flow's producer scope, which is sent each update.
package flows

fun interface UpdateScope {
    fun send(update: Any?)
}
