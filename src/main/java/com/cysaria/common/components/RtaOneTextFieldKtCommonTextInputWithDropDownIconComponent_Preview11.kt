/*
 * Does nothing when called; takes no arguments and returns Unit.
 */
package com.cysaria.common.components

internal object RtaOneTextFieldKtCommonTextInputWithDropDownIconComponent_Preview11 : Function0<Unit>
    {
  override fun invoke() {
  }
}
