/*
 * Holds one shared composable lambda: a color_171C8F progress indicator with an
 * AnimatedVisibilityScope receiver, so it can be passed straight in as AnimatedVisibility content.
 */
package com.cysaria.uaepass

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import com.cysaria.common.ui.theme.color_171C8F

object `ComposableSingletons$MatchingRtaToUaePassScreenKt` {
  @JvmField
  internal var lambda_1: @Composable AnimatedVisibilityScope.() -> Unit =
      @Composable
      { CircularProgressIndicator(color = color_171C8F) }
}
