/*
 * Checks that MetricsModule builds a metrics repository from the data source and coroutine scope
 * it was given, plus the session and metrics providers held by the SecondGenServiceLocator. The
 * repository's OneAgent metrics provider is built around the application context, and its
 * connectivity checker shares that context and the same scope. Each call to
 * provideMetricsRepository builds a new provider rather than reusing one.
 */
package com.dynatrace.agent.metrics.di

import com.dynatrace.agent.di.SecondGenServiceLocator
import com.dynatrace.agent.metrics.MetricsProvider
import com.dynatrace.agent.metrics.SessionInformationProvider
import com.dynatrace.agent.storage.preference.MetricsDiskDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MetricsModuleTest {
    @Test
    fun buildsRepositoryFromLocatorDataSourceAndNewProvider() {
        val context = RuntimeEnvironment.getApplication()
        val session = SessionInformationProvider()
        val metrics = MetricsProvider()
        val source = MetricsDiskDataSource()
        // Unconfined runs launched work on the caller's thread; here the scope is only compared by
        // identity.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val module = MetricsModule(context, SecondGenServiceLocator(session, metrics), source, scope)
        val repo = module.provideMetricsRepository()
        assertSame(source, repo.metricsDataSource)
        assertSame(session, repo.sessionInformationProvider)
        assertSame(metrics, repo.metricsProvider)
        assertSame(scope, repo.coroutineScope)
        val provider = repo.oneAgentMetricsProvider
        assertSame(context, provider.context)
        // The connectivity checker gets the very same context and scope instances, not copies.
        assertSame(context, provider.connectivityChecker.context)
        assertSame(scope, provider.connectivityChecker.coroutineScope)
        // A second call yields a different provider instance, so the module does not cache it
        // between calls.
        assertNotSame(provider, module.provideMetricsRepository().oneAgentMetricsProvider)
    }
}
