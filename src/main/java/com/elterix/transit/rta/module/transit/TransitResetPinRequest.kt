/*
 * Collects an account, card number and new PIN for a PIN reset. The values are copied out of the
 * Builder when build() runs, so later builder changes do not reach the request. The body is this
 * object as JSON through TransitRequest, and the account also goes in a header.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.R
import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException

/**
 * Sets a new PIN on one of the account's cards.
 */
class TransitResetPinRequest private constructor(builder: Builder) : TransitRequest() {
    /**
     * This is copied at construction and is not read from the builder later.
     */
    val account: String = builder.account
    val cardNumber: String = builder.cardNumber
    val pin: String = builder.pin

    override fun checkParams(): Boolean {
        // The first missing value is reported.
        when {
            account.isBlank() -> throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                Transit.context.getString(R.string.transit_sdk_error_param_account_blank)
            )
            cardNumber.isBlank() -> throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                Transit.context.getString(R.string.transit_sdk_error_param_card_number_blank)
            )
            // This is checked last. With the account and card filled, a blank PIN such as "  "
            // throws the PIN message; no length or digit rule is applied here.
            pin.isBlank() -> throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                Transit.context.getString(R.string.transit_sdk_error_param_card_pin_invalid)
            )
            else -> return true
        }
    }

    /** The account travels in this header, as with the SDK's other requests. */
    override fun getHeader(): Map<String, String> = mapOf("x-snbps-account-id" to account)

    class Builder {
        internal var account: String = ""
        internal var cardNumber: String = ""
        internal var pin: String = ""

        fun setAccount(account: String?): Builder {
            this.account = account.orEmpty()
            return this
        }
        fun setCardNumber(cardNumber: String?): Builder {
            this.cardNumber = cardNumber.orEmpty()
            return this
        }
        fun setPin(pin: String?): Builder {
            // A null becomes an empty string, which checkParams rejects.
            this.pin = pin.orEmpty()
            return this
        }

        fun build(): TransitResetPinRequest = TransitResetPinRequest(this)
    }
}
