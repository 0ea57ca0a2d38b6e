package app.listeners

import android.provider.Settings
import dialog.ManagerDialog
import dialog.UpdateDialog
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DeveloperSettingsDialogListenerTest {
  private val a = activity()

  @Test fun clicksByMode() {
    dialogClick(a, DeveloperSettingsDialogListener(LocationHelper(a, null), 0))
    assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, started(a))
    dialogClick(a, DeveloperSettingsDialogListener(LocationHelper(null, null), 0))
    assertNull(started(a))
    assertEquals(1, ShadowLog.getLogsForTag("DeveloperSettingsDialogListener").size)
    val parent = ManagerDialog()
    dialogClick(a, DeveloperSettingsDialogListener(UpdateDialog(parent), 1))
    assertTrue(parent.closed)
  }
}
