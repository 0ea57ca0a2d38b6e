// Stand-in for a library consumer that is delivered a value.
package adapters

fun interface ValueConsumer {
    fun deliver(value: Any?)
}
