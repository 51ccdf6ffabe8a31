/*
 * Draws a supplied inner password field as animated-visibility content, wrapped in Compose trace
 * start and end events only while tracing is running.
 */
package com.cysaria.common.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class RtaOneTextFieldKtRTAOneBasicTextFieldPassword31111(
  private val `$innerTextField`: Function2<Composer, Int, Unit>,
  private val `$dirty`: Int,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
  public override fun invoke(
    scope: AnimatedVisibilityScope,
    composer: Composer,
    changed: Int,
  ): Unit {
    if (isTraceInProgress()) {
      traceEventStart(-938717393, changed, -1,
          "com.cysaria.common.components.RTAOneBasicTextFieldPassword.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RtaOneTextField.kt:436)")
    }
    // Masking $dirty with 0xe keeps only bits 1 to 3 as the inner field's changed flags; for
    // example 0x1F becomes 0xE, so higher bits and bit 0 are dropped.
    `$innerTextField`(composer, `$dirty` and 0xe)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
}
