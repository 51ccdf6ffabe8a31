package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.cysaria.common.bottomsheet.EmiratesModalSheet
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * Modal sheet content that hides the soft keyboard first, so the keyboard does not cover the sheet
 * when it opens.
 */
internal object EmiratesIDVerificationViewLambda2 : Lambda<Unit>(3), Function3<ColumnScope, Composer,
    Int, Unit> {
  override fun invoke(
    modalSheet: ColumnScope,
    composer: Composer,
    p1: Int,
  ) {
    // Skip when the inputs are unchanged and the composer allows skipping
    if ((p1 and 0x51 xor 0x10) == 0 && composer.skipping) {
      // Skipping leaves the previous content, including the earlier keyboard-hide call, as it was.
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(
            -446838370,
            p1,
            -1,
            "com.cysaria.vldl.electric_scooter_license.guest_mode_views.ComposableSingletons\$EmiratesIDVerificationViewKt.lambda-2.<anonymous> (EmiratesIDVerificationView.kt:166)",
        )
      }
      // This call stays before the sheet so the keyboard is dismissed before the sheet content is
      // laid out.
      HideSoftKeyboardKeyboard()
      EmiratesModalSheet()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
