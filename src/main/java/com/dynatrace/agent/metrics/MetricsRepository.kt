package com.dynatrace.agent.metrics

import com.dynatrace.agent.storage.preference.MetricsDiskDataSource
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the sources metrics are gathered from.
 */
class MetricsRepository(
    val metricsDataSource: MetricsDiskDataSource,
    val sessionInformationProvider: SessionInformationProvider,
    val oneAgentMetricsProvider: OneAgentMetricsProvider,
    val metricsProvider: MetricsProvider,
    val coroutineScope: CoroutineScope
)
