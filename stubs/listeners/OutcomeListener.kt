// Stand-in for a task library's completion listener, told the outcome's exception.
package listeners

fun interface OutcomeListener {
    fun onOutcome(exception: Exception?)
}
