/*
 * Keeps one shared instance of each of three composable bodies for the Emirates ID verification
 * view: an info sheet, a modal sheet and a button label. Each one is wrapped with its own fixed
 * key the first time the object is used, and the same instance is returned after that.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function3

object `ComposableSingletons$EmiratesIDVerificationViewKt` {
  internal val lambda_1: Function3<ColumnScope, Composer, Int, Unit> =
      composableLambdaInstance(
          -1786327641,
          false,
          EmiratesIDVerificationInfoSheetContent,
      ) as Function3<ColumnScope, Composer, Int, Unit>

  internal val lambda_2: Function3<ColumnScope, Composer, Int, Unit> =
      composableLambdaInstance(
          -446838370,
          false,
          EmiratesIDVerificationModalSheetContent,
      ) as Function3<ColumnScope, Composer, Int, Unit>

  /**
   * This one is typed over RowScope, unlike the two ColumnScope entries, because the label it
   * wraps is a RowScope body.
   */
  internal val lambda_3: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(
          -99700740,
          false,
          LinkTrafficFileButtonLabel,
      ) as Function3<RowScope, Composer, Int, Unit>
}
