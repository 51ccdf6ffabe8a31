/*
 * Passes each new string unchanged to the wrapped $onValueChange callback.
 */
package com.cysaria.common.components

internal class RtaOneTextFieldKtRTAOneTextField101(
  private val `$onValueChange`: Function1<String, Unit>,
) : Function1<String, Unit> {
  override fun invoke(value: String) {
    `$onValueChange`(value)
}
}
