package com.dynatrace.agent.metrics

/**
 * Provides the current session's information; the service locator hands one out.
 */
class SessionInformationProvider
