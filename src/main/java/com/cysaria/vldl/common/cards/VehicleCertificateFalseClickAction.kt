/*
 * Zero-argument action that passes item and false to the callback, or does nothing when the
 * callback is null.
 */
package com.cysaria.vldl.common.cards

class VehicleCertificateFalseClickAction(
    private val onButtonClicked: ((String, Boolean) -> Unit)?,
    private val item: String
) : () -> Unit {
    override fun invoke() {
        onButtonClicked?.invoke(item, false)
    }
}
