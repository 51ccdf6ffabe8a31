/*
 * Keeps one shared wrapper around VisitorAuthenticationInfoSheetContent, built once when the
 * object is first touched. Its key, 922090253, is the same number that content passes to
 * traceEventStart.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function3

object `ComposableSingletons$VisitorAuthenticationScreenKt` {
  internal val lambda_1: Function3<ColumnScope, Composer, Int, Unit> =
      composableLambdaInstance(
          922090253,
          false,
          VisitorAuthenticationInfoSheetContent,
      ) as Function3<ColumnScope, Composer, Int, Unit>
}
