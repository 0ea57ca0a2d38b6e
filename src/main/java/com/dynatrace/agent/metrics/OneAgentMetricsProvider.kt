package com.dynatrace.agent.metrics

import android.content.Context
import com.dynatrace.agent.common.connectivity.NetworkConnectivityCheckerImpl

/**
 * Provides the agent's own metrics from the connectivity checker and the context.
 */
class OneAgentMetricsProvider(
    val connectivityChecker: NetworkConnectivityCheckerImpl,
    val context: Context
)
