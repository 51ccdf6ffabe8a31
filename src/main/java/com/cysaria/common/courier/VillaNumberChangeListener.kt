/*
 * Forwards each villa-number string unchanged to the wrapped callback.
 */
package com.cysaria.common.courier

internal class VillaNumberChangeListener(
    private val villaNumberChanged: (String) -> Unit,
) : Function1<String, Unit> {
  public override fun invoke(it: String) {
    villaNumberChanged(it)
  }
}
