package com.dynatrace.agent.storage.preference

/**
 * The metrics data kept on disk; MetricsModule is handed one.
 */
class MetricsDiskDataSource
