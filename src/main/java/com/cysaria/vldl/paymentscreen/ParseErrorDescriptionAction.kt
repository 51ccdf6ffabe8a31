/*
 * Applies an error JSON object to a payment state builder and always flags the error as remote.
 */
package com.cysaria.vldl.paymentscreen

import org.json.JSONObject

internal class ParseErrorDescriptionAction(
    private val jsonObj: JSONObject
) : ((PaymentState.Builder) -> Unit) {

    override fun invoke(builder: PaymentState.Builder) {
        builder.isErrorRemote = true
        with(jsonObj) {
            if (has("errorDescription")) {
                builder.apiError = getString("errorDescription") ?: ""
            } else {
                // Used only when the errorDescription key is absent.
                builder.apiError = "Internal server error"
            }
        }
    }
}
