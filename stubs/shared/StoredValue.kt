// Stand-in for AndroidX Work's Preference entity: a key and its long value.
package shared

class StoredValue(val key: String, val value: Long)
