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

/**
 * Content of the e-scooter info sheet. It reads the language each time it runs, so the loaded page
 * follows the current user language.
 */
internal object EmiratesIDVerificationViewLambda1 : Lambda<Unit>(3), Function3<ColumnScope, Composer,
    Int, Unit> {
  override fun invoke(
    modalSheet: ColumnScope,
    composer: Composer,
    p1: Int,
  ) {
    // Skip when the inputs are unchanged and the composer allows skipping
    if ((p1 and 0x51 xor 0x10) == 0 && composer.skipping) {
      // The group must still be closed when skipping, or the composer's group structure falls out
      // of step.
      composer.skipToGroupEnd()
    } else {
      // Tracing is checked at both start and end. Every traceEventStart is paired with a
      // traceEventEnd under the same check.
      if (isTraceInProgress()) {
        traceEventStart(
            -1786327641,
            p1,
            -1,
            "com.cysaria.vldl.electric_scooter_license.guest_mode_views.ComposableSingletons\$EmiratesIDVerificationViewKt.lambda-1.<anonymous> (EmiratesIDVerificationView.kt:120)",
        )
      }
      val languageSelected = UserManager.instance.language
      // The sheet type and language together pick the URL. A language change shows only after this
      // lambda runs again.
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
