package com.dynatrace.agent.metrics

/**
 * Provides metrics; the service locator hands one out.
 */
class MetricsProvider
