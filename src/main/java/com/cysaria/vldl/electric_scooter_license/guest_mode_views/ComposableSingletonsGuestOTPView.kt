/*
 * Holds one shared wrapper around the guest OTP info sheet body. It is created with a fixed key on
 * first access to the object and reused for every later caller.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function3

object `ComposableSingletons$GuestOTPViewKt` {
  internal val lambda_1: Function3<ColumnScope, Composer, Int, Unit> =
      composableLambdaInstance(
          2106585782,
          false,
          GuestOTPInfoSheetContent,
      ) as Function3<ColumnScope, Composer, Int, Unit>
}
