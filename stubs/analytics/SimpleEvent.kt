// Stand-in for the media library's analytics event that carries only its event code.
package analytics

data class SimpleEvent(val code: Int)
