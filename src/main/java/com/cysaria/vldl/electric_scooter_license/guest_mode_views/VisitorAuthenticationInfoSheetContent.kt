/*
 * Renders the visitor authentication info sheet through an object that implements Function3
 * directly over ColumnScope, Composer and an Int flags value p1. When the composer cannot skip, it
 * may open a trace section, show a web-view sheet for the ESCOOOTER info type in the user's
 * language, and then close the trace.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.cysaria.common.components.webviewsheet.BottomWebViewSheet
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.getWebViewUrl
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal object VisitorAuthenticationInfoSheetContent : Lambda<Unit>(3), Function3<ColumnScope, Composer,
    Int, Unit> {
  override fun invoke(
    modalSheet: ColumnScope,
    composer: Composer,
    p1: Int,
  ) {
    // Skip when the inputs are unchanged and the composer allows skipping
    if ((p1 and 0x51 xor 0x10) == 0 && composer.skipping) {
      // On this path the whole group is passed over, so no trace event is written and UserManager
      // is not read.
      composer.skipToGroupEnd()
    } else {
      // Both trace calls are guarded by the same check, so a start is only recorded when tracing
      // is active.
      if (isTraceInProgress()) {
        traceEventStart(
            922090253,
            p1,
            -1,
            "com.cysaria.vldl.electric_scooter_license.guest_mode_views.ComposableSingletons\$VisitorAuthenticationScreenKt.lambda-1.<anonymous> (VisitorAuthenticationScreen.kt:184)",
        )
      }
      // These are the same steps as the other info sheets: read the language, build the ESCOOOTER
      // URL, then pass it as webViewUrl.
      val languageSelected = UserManager.instance.language
      val webUrl = getWebViewUrl(InfoSheetType.ESCOOOTER, languageSelected)
      BottomWebViewSheet(
          webViewUrl = webUrl,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
