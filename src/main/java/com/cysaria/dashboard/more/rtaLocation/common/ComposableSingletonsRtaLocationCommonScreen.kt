/*
 * Holds two shared composable lambdas, each an empty BoxScope content block.
 */
package com.cysaria.dashboard.more.rtaLocation.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object `ComposableSingletons$RtaLocationCommonScreenKt` {
  /**
   * Empty body, so invoking it emits no UI and keeps no state.
   */
  internal val lambda_1: @Composable BoxScope.() -> Unit = {  }

  internal val lambda_2: @Composable BoxScope.() -> Unit = {  }
}
