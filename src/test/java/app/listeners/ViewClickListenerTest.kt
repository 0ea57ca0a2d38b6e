/*
 * Checks, under Robolectric, what a ViewClickListener click does for each target it is built with
 * (a location helper, a calendar, a dialog controller and a toolbar), each paired with its own
 * number.
 */
package app.listeners

import alert.DialogController
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.google.android.material.datepicker.MaterialCalendar
import menu.ExpandedItemHolder
import menuitems.CollapsibleItem
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ViewClickListenerTest {
  private val a = activity()

  @Test fun locationSettingsOrLog() {
    // A helper with a context opens the location source settings screen; one without a context
    // starts nothing and writes exactly one log entry under the listener's tag.
    click(ViewClickListener(LocationHelper(a, null), 0), View(a))
    assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started(a))
    click(ViewClickListener(LocationHelper(null, null), 0), View(a))
    assertNull(started(a))
    assertEquals(1, ShadowLog.getLogsForTag("ViewClickListener").size)
  }

  @Test fun pickerToggles() {
    val calendar = MaterialCalendar()
    // Selectors 1 and 2 swap on each click; any other value, such as 0 or 3, is left as it was.
    for ((from, to) in listOf(1 to 2, 2 to 1, 0 to 0, 3 to 3)) {
      calendar.calendarSelector = from
      click(ViewClickListener(calendar, 1), View(a))
      assertEquals(to, calendar.calendarSelector)
    }
  }

  @Test fun dialogButtonsSendTheirMessageAndDismissTheDialog() {
    val got = mutableListOf<Int>()
    val target = Handler(Looper.getMainLooper()) { got.add(it.what) }
    val c = DialogController()
    val dialog = Dialog(a).apply { show() }
    c.dialog = dialog
    c.positiveButton = Button(a); c.negativeButton = Button(a); c.neutralButton = Button(a)
    c.positiveMessage = target.obtainMessage(10); c.negativeMessage = target.obtainMessage(20)
    click(ViewClickListener(c, 2), c.neutralButton)
    // The main looper is idled so that anything posted by the click runs before the dialog state
    // is read.
    shadowOf(Looper.getMainLooper()).idle()
    assertFalse(dialog.isShowing)
    for (b in listOf(c.positiveButton, c.negativeButton)) click(ViewClickListener(c, 2), b)
    shadowOf(Looper.getMainLooper()).idle()
    // The positive and negative buttons each deliver their own message to the target handler, in
    // click order.
    assertEquals(listOf(10, 20), got)
  }

  @Test fun toolbarCollapsesExpandedItem() {
    val t = Toolbar()
    // A missing presenter, and then a presenter with no expanded item, must both be clicked
    // through without error.
    click(ViewClickListener(t, 3), View(a))
    t.expandedMenuPresenter = ExpandedItemHolder()
    click(ViewClickListener(t, 3), View(a))
    val item = CollapsibleItem(t.expandedMenuPresenter)
    t.expandedMenuPresenter.expandedItem = item
    click(ViewClickListener(t, 9), View(a))
    assertTrue(item.collapsed)
    assertNull(t.expandedMenuPresenter.expandedItem)
  }
}
