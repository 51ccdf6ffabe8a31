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
 * Info sheet content on the OTP view. It shows the e-scooter info page in the language the user
 * has chosen.
 */
internal object GuestOTPViewLambda1 : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {
  override fun invoke(
    modalSheet: ColumnScope,
    composer: Composer,
    p1: Int,
  ) {
    // Skip when the inputs are unchanged and the composer allows skipping
    if ((p1 and 0x51 xor 0x10) == 0 && composer.skipping) {
      // Skipping still closes the group, which keeps the composer's groups balanced for the
      // caller.
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(
            2106585782,
            p1,
            -1,
            "com.cysaria.vldl.electric_scooter_license.guest_mode_views.ComposableSingletons\$GuestOTPViewKt.lambda-1.<anonymous> (GuestOTPView.kt:98)",
        )
      }
      val languageSelected = UserManager.instance.language
      // The sheet type is fixed to the e-scooter info page. Only the language changes the URL.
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
