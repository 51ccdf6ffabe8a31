/*
 * Does nothing when called; takes no arguments and returns Unit.
 */
package com.cysaria.common.components

internal object RtaOneTextFieldKtGenericTextInputLayout3 : Function0<Unit> {
  override fun invoke() {
  }
}
