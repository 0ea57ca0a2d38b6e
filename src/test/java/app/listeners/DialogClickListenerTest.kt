package app.listeners

import android.provider.Settings
import dialog.ManagerDialog
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DialogClickListenerTest {
  private val a = activity()

  @Test fun clicksByConstructor() {
    val m = ManagerDialog()
    dialogClick(a, DialogClickListener(m))
    assertTrue(m.closed)
    dialogClick(a, DialogClickListener(LocationHelper(a, null)))
    assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started(a))
    dialogClick(a, DialogClickListener(LocationHelper(null, null)))
    assertNull(started(a))
    assertEquals(1, ShadowLog.getLogsForTag("DialogClickListener").size)
  }
}
