/*
 * Carries the account and order number of a cancellation. The builder turns null into an empty
 * string, so checkParams reports a missing account before a missing order number. getHeader puts
 * the account in the account-id header.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.R
import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException

/**
 * Cancels an order of the account that is not paid yet (/v2/order/cancel).
 */
class TransitCancelOrderRequest private constructor(builder: Builder) : TransitRequest() {
    /**
     * Copied when build() runs, so changing the builder afterwards leaves this request unchanged.
     */
    val account: String = builder.account
    val orderNumber: String = builder.orderNumber

    override fun checkParams(): Boolean {
        // The first missing value is reported.
        when {
            // isBlank also rejects a value made only of spaces, such as " ".
            account.isBlank() -> throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                Transit.context.getString(R.string.transit_sdk_error_param_account_blank)
            )
            orderNumber.isBlank() -> throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                Transit.context.getString(R.string.transit_sdk_error_param_order_number_blank)
            )
            else -> return true
        }
    }

    /** The account travels in this header, as with the SDK's other requests. */
    override fun getHeader(): Map<String, String> = mapOf("x-snbps-account-id" to account)

    class Builder {
        internal var account: String = ""
        internal var orderNumber: String = ""

        fun setAccount(account: String?): Builder {
            this.account = account.orEmpty()
            return this
        }
        // Null becomes empty here so that checkParams, not a null check, rejects it.
        fun setOrderNumber(orderNumber: String?): Builder {
            this.orderNumber = orderNumber.orEmpty()
            return this
        }

        fun build(): TransitCancelOrderRequest = TransitCancelOrderRequest(this)
    }
}
