/*
 * A disposable effect result whose dispose does nothing, so leaving composition releases nothing.
 */
package com.cysaria.common.bottomsheet

import androidx.compose.runtime.DisposableEffectResult

class ModalSheetDisposableEffect : DisposableEffectResult {
  override fun dispose() {
  }
}
