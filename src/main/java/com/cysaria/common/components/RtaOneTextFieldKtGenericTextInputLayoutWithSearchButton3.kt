/*
 * Accepts a Compose FocusState and ignores it, so focus changes do nothing at all.
 */
package com.cysaria.common.components

import androidx.compose.ui.focus.FocusState

internal object RtaOneTextFieldKtGenericTextInputLayoutWithSearchButton3 : Function1<FocusState,
    Unit> {
  override fun invoke(it: FocusState) {
  }
}
