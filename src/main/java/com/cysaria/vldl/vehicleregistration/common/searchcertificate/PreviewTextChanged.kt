/*
 * No-op string callback; any text passed in, empty included, is discarded.
 */
package com.cysaria.vldl.vehicleregistration.common.searchcertificate

object PreviewTextChanged : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
