package app.listeners

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import com.dynatrace.android.callback.Callback
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

fun click(l: View.OnClickListener, v: View) {
  Callback.events.clear()
  v.setOnClickListener(l)
  v.performClick()
  assertEquals(listOf(v, "exit"), Callback.events)
}

fun dialogClick(a: Activity, l: DialogInterface.OnClickListener) {
  AlertDialog.Builder(a).setPositiveButton("ok", l).show().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
  shadowOf(Looper.getMainLooper()).idle()
}

fun started(a: Activity): String? = shadowOf(a).nextStartedActivity?.action
