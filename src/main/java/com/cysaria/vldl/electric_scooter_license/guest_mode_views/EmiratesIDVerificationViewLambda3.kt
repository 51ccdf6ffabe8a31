package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * Button label content. The text comes from a shared string resource, so it follows the device
 * locale.
 */
internal object EmiratesIDVerificationViewLambda3 : Lambda<Unit>(3), Function3<RowScope, Composer,
    Int, Unit> {
  override fun invoke(
    textButton: RowScope,
    composer: Composer,
    p1: Int,
  ) {
    // Skip when the inputs are unchanged and the composer allows skipping
    if ((p1 and 0x51 xor 0x10) == 0 && composer.skipping) {
      // When skipped, the label stays as last composed even if the string resource would now
      // resolve differently.
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        // The key here must match the one used where this lambda is registered as a singleton.
        traceEventStart(
            -99700740,
            p1,
            -1,
            "com.cysaria.vldl.electric_scooter_license.guest_mode_views.ComposableSingletons\$EmiratesIDVerificationViewKt.lambda-3.<anonymous> (EmiratesIDVerificationView.kt:461)",
        )
      }
      // White text at weight W500 and 14sp assumes a dark button background. The colour is fixed
      // here and does not follow the theme.
      Text(
          text = stringResource(com.cysaria.common.R.string.dashboard_link_tfn_btn),
          fontWeight = FontWeight.W500,
          color = Color.White,
          fontSize = 14.sp,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
