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
 * Info sheet content for the guest start view. It loads the e-scooter page in the current user
 * language, the same as the other guest views.
 */
internal object GuestModeInitialViewForEScooterLicenseLambda1 : Lambda<Unit>(3), Function3<ColumnScope,
    Composer, Int, Unit> {
  override fun invoke(
    modalSheet: ColumnScope,
    composer: Composer,
    p1: Int,
  ) {
    // Skip when the inputs are unchanged and the composer allows skipping
    if ((p1 and 0x51 xor 0x10) == 0 && composer.skipping) {
      // The group must be closed even when the body is skipped, to keep the composer's groups
      // balanced.
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(
            -1292052690,
            p1,
            -1,
            "com.cysaria.vldl.electric_scooter_license.guest_mode_views.ComposableSingletons\$GuestModeInitialViewForEScooterLicenseKt.lambda-1.<anonymous> (GuestModeInitialViewForEScooterLicense.kt:76)",
        )
      }
      val languageSelected = UserManager.instance.language
      // The language is read at composition time. The URL changes only when this lambda is
      // composed again.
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
