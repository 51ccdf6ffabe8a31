/*
 * Keeps a single shared wrapper around the guest-mode initial info sheet body. It is built once,
 * with a fixed key, when the object is first touched, and reused after that.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function3

object `ComposableSingletons$GuestModeInitialViewForEScooterLicenseKt` {
  internal val lambda_1: Function3<ColumnScope, Composer, Int, Unit> =
      composableLambdaInstance(
          -1292052690,
          false,
          GuestModeInitialInfoSheetContent,
      ) as Function3<ColumnScope, Composer, Int, Unit>
}
