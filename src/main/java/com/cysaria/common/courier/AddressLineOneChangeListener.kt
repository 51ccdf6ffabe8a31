/*
 * Forwards each typed address-line-one string unchanged to the wrapped callback.
 */
package com.cysaria.common.courier

internal class AddressLineOneChangeListener(
    private val addressLineOneChanged: (String) -> Unit,
) : Function1<String, Unit> {
  public override fun invoke(it: String) {
    addressLineOneChanged(it)
  }
}
