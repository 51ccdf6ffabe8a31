/*
 * Holds a composable lambda that draws nothing when it is invoked.
 */
package com.cysaria.vldl.common.paymentwebview

import androidx.compose.runtime.Composable

internal object PaymentWebviewScreenLambda1 {
  // Empty composable content
  val content: @Composable () -> Unit = {
  }
}
