/*
 * Accepts a text and a value, ignores both and does nothing.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

object ConfirmationContentPreviewAction: (String, Any?) -> Unit {
    override fun invoke(text: String, value: Any?) {

        // do nothing


    }
}
