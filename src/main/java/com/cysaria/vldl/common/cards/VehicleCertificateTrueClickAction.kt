/*
 * Zero-argument action that passes item and true to the callback, or does nothing when the
 * callback is null.
 */
package com.cysaria.vldl.common.cards

class VehicleCertificateTrueClickAction(
    private val onButtonClicked: ((String, Boolean) -> Unit)?,
    private val item: String
) : () -> Unit {
    override fun invoke() {
        onButtonClicked?.invoke(item, true)
    }
}
