package com.dynatrace.android.agent

/** Platform values sent from Dart: 0 is Android, 1 is iOS. */
val Long.isAndroid: Boolean
    @JvmName("isAndroidPlatform") get() = this == 0L

fun isAndroid(os: Long): Boolean = os.isAndroid
