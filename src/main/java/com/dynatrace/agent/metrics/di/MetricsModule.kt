/*
 * Builds a MetricsRepository from the injected context, disk data source and coroutine scope, plus
 * two providers taken from SecondGenServiceLocator. Each call to provideMetricsRepository creates
 * a new connectivity checker, a new OneAgentMetricsProvider and a new repository. Callers that
 * need one shared repository must keep the result themselves.
 */
package com.dynatrace.agent.metrics.di

import android.content.Context
import com.dynatrace.agent.common.connectivity.NetworkConnectivityCheckerImpl
import com.dynatrace.agent.di.SecondGenServiceLocator
import com.dynatrace.agent.metrics.MetricsRepository
import com.dynatrace.agent.metrics.OneAgentMetricsProvider
import com.dynatrace.agent.storage.preference.MetricsDiskDataSource
import kotlinx.coroutines.CoroutineScope

internal class MetricsModule(
    private val context: Context,
    private val secondGenServiceLocator: SecondGenServiceLocator,
    private val metricsDataSource: MetricsDiskDataSource,
    private val coroutineScope: CoroutineScope
) {

    internal fun provideMetricsRepository(): MetricsRepository {
        // The same coroutineScope goes to the connectivity checker and to the repository, so
        // cancelling that scope affects both.
        val connectivityChecker = NetworkConnectivityCheckerImpl(context, coroutineScope)
        val oneAgentMetricsProvider = OneAgentMetricsProvider(
            connectivityChecker,
            context
        )
        return MetricsRepository(
            metricsDataSource,
            secondGenServiceLocator.locateSessionInformationProvider(),
            oneAgentMetricsProvider,
            secondGenServiceLocator.locateMetricsProvider(),
            coroutineScope = coroutineScope
        )
    }
}
