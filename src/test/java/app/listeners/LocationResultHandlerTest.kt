package app.listeners

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.location.Location
import apiclient.ApiClient
import locationsettings.SettingsResult
import logging.ErrorLog
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LocationResultHandlerTest {
  private val a = activity()
  private val client = ApiClient(a).apply { connected = true; lastLocation = Location("gps") }

  private fun handle(code: Int, prep: LocationHelper.() -> Unit = {}) = LocationHelper(a, client).apply {
    started = true; requestPending = true; prep()
    LocationResultHandler(this).onResult(SettingsResult(code))
    assertTrue(resultReceived)
    assertFalse(requestPending)
  }

  @Test fun successHandsOverLastLocation() {
    shadowOf(a.application).grantPermissions(ACCESS_FINE_LOCATION)
    handle(0).run { assertTrue(settingsSatisfied); assertSame(client.lastLocation, location) }
    handle(0) { started = false }.run { assertTrue(settingsSatisfied); assertNull(location) }
    client.connected = false
    assertNull(handle(0).location)
  }

  @Test fun securityExceptionIsLoggedAndReported() {
    handle(0).run { assertTrue(settingsSatisfied); assertNull(location) }
    assertEquals(1, ShadowLog.getLogsForTag("LocationHelper").size)
    assertTrue(ErrorLog.reports.last().startsWith("Could not retrieve initial location:\n"))
  }

  @Test fun otherCodes() {
    handle(6) { settingsSatisfied = true }.run { assertFalse(settingsSatisfied); assertTrue(resolutionRequired) }
    assertFalse(handle(8502) { settingsSatisfied = true }.settingsSatisfied)
    handle(16) { settingsSatisfied = true; resolutionRequired = true }.run { assertTrue(settingsSatisfied); assertTrue(resolutionRequired) }
    handle(16).run { assertFalse(settingsSatisfied); assertFalse(resolutionRequired) }
  }
}
