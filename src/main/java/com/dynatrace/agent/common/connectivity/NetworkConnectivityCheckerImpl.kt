package com.dynatrace.agent.common.connectivity

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Checks network connectivity with the given context, in the given scope.
 */
class NetworkConnectivityCheckerImpl(
    val context: Context,
    val coroutineScope: CoroutineScope
)
