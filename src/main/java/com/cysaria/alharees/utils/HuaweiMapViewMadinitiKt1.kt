/*
 * Singleton composable that can be called like a function.
 */
package com.cysaria.alharees.utils

import androidx.compose.runtime.Composable

internal object HuaweiMapViewMadinitiKt1 {
  // Renders nothing.
  @Composable
  operator fun invoke() {
  }
}
