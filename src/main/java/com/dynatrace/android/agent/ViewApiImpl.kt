/*
 * Passes view start and stop calls from Flutter straight to the agent.
 */
package com.dynatrace.android.agent

class ViewApiImpl() : ViewPigeon.ViewApi {
    override fun startView(viewName: String) {
        Dynatrace.startView(viewName)
    }

    override fun stopView() {
        Dynatrace.stopView()
    }
}
