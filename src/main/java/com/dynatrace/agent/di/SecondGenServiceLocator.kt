/*
 * Returns, on every call, the same two provider instances it was constructed with, so all callers
 * of one locator share one session-information provider and one metrics provider.
 */
package com.dynatrace.agent.di

import com.dynatrace.agent.metrics.MetricsProvider
import com.dynatrace.agent.metrics.SessionInformationProvider

/**
 * Hands out the providers it was built with.
 */
class SecondGenServiceLocator(
    private val sessionInformationProvider: SessionInformationProvider,
    private val metricsProvider: MetricsProvider
) {
    fun locateSessionInformationProvider(): SessionInformationProvider = sessionInformationProvider

    fun locateMetricsProvider(): MetricsProvider = metricsProvider
}
