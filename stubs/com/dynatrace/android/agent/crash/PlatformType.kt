// Stand-in for the monitoring agent's crash PlatformType, not served here: where a crash's stack trace comes from.
package com.dynatrace.android.agent.crash

enum class PlatformType { JAVA, DART }
