/*
 * Error type that carries a code string, an optional message and arbitrary details as a Throwable.
 */
package com.dynatrace.android.agent

class ConfigurationStreamApiError(val code: String, override val message: String? = null, val details: Any? = null): Throwable()
