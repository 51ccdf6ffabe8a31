/*
 * Holds a single shared composable lambda whose body emits nothing.
 */
package com.cysaria.common.components

import androidx.compose.runtime.Composable

@Suppress("unused")
object ComposableSingletonsGenericSearchBarKt {
  @JvmField
  val lambda_1: @Composable () -> Unit = { Unit }
}
