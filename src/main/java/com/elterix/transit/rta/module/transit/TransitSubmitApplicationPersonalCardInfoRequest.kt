package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.R
import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException

/**
 * Submits the personal details of a personal-card application, by its order number.
 */
class TransitSubmitApplicationPersonalCardInfoRequest private constructor(builder: Builder) : TransitRequest() {
    val account: String = builder.account
    val orderNumber: String = builder.orderNumber

    override fun checkParams(): Boolean {
        // The first missing value is reported.
        when {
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

    /** The request is sent as it stands: the application's order number in its body, the account in its header. */
    internal fun buildSubmitRequest(): TransitRequest = this

    class Builder {
        internal var account: String = ""
        internal var orderNumber: String = ""

        fun setAccount(account: String?): Builder {
            this.account = account.orEmpty()
            return this
        }
        fun setOrderNumber(orderNumber: String?): Builder {
            this.orderNumber = orderNumber.orEmpty()
            return this
        }

        fun build(): TransitSubmitApplicationPersonalCardInfoRequest = TransitSubmitApplicationPersonalCardInfoRequest(this)
    }
}
