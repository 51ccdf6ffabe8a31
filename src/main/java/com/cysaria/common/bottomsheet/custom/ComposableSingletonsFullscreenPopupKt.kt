/*
 * Exposes the empty fullscreen popup content internally under the name lambda1.
 */
package com.cysaria.common.bottomsheet.custom

import androidx.compose.runtime.Composable

public object ComposableSingletonsFullscreenPopupKt {
  internal val lambda1: @Composable () -> Unit = emptyFullscreenPopupContent
}
