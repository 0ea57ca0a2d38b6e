// Stand-in for AndroidX core's ResourcesCompat.FontCallback: told of a loaded font.
package fonts

import android.graphics.Typeface

fun interface FontCallback {
    fun onFontLoaded(typeface: Typeface?)
}
