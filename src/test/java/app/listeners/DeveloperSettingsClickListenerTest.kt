package app.listeners

import android.provider.Settings
import android.view.View
import com.google.android.material.datepicker.MaterialDatePicker
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import snackbar.SnackbarController

@RunWith(RobolectricTestRunner::class)
class DeveloperSettingsClickListenerTest {
  private val a = activity()

  @Test fun clicksByMode() {
    click(DeveloperSettingsClickListener(LocationHelper(a, null), 0), View(a))
    assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, started(a))
    click(DeveloperSettingsClickListener(LocationHelper(null, null), 0), View(a))
    assertNull(started(a))
    assertEquals(1, ShadowLog.getLogsForTag("DeveloperSettingsClickListener").size)
    val picker = MaterialDatePicker()
    click(DeveloperSettingsClickListener(picker, 1), View(a))
    assertTrue(picker.dismissed)
    val bar = SnackbarController()
    click(DeveloperSettingsClickListener(bar, 2), View(a))
    assertTrue(bar.dismissed)
  }
}
