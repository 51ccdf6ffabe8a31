/*
 * Accepts a string and ignores it, so text input triggers nothing.
 */
package com.cysaria.common.components

internal object RtaOneTextFieldKtGenericTextInputLayoutWithSearchButton1 : Function1<String, 
    Unit> {
  override fun invoke(it: String) {
  }
}
