/*
 * Does nothing when called; takes no arguments and returns Unit.
 */
package com.cysaria.common.components

internal object RtaOneTextFieldKtCommonCodeTextWithDropDownIconComponent1 : Function0<Unit> {
  override fun invoke() {
  }
}
