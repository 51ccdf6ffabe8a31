/*
 * Builds a request that looks up renewal card information by account and order number. The account
 * is also sent as a request header. Builder setters turn null into "", so a missing value fails
 * checkParams() with a localized TransitException.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.R
import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException

class TransitRenewalPersonalCardInfoRequest private constructor(builder: Builder) : TransitRequest() {

    internal val account = builder.account
    internal val orderNumber = builder.orderNumber

    /**
     * The header is built from account whenever this is called. It is not gated on checkParams, so
     * a blank account would produce a header with an empty value.
     */
    override fun getHeader(): Map<String, String> = mapOf("x-snbps-account-id" to account)

    /**
     * Account is checked before order number, so if both are blank only the account message is
     * thrown.
     */
    override fun checkParams(): Boolean {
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

        fun build(): TransitRenewalPersonalCardInfoRequest = TransitRenewalPersonalCardInfoRequest(this)
    }
}
