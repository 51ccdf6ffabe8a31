package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.R
import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException

/**
 * One digital card of the account, by its card number.
 */
class TransitGetAccountDigitalCardRequest private constructor(builder: Builder) : TransitRequest() {
    val account: String = builder.account
    val cardNumber: String = builder.cardNumber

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
            else -> return true
        }
    }

    /** The account travels in this header, as with the SDK's other requests. */
    override fun getHeader(): Map<String, String> = mapOf("x-snbps-account-id" to account)

    /** The request is sent as it stands: the card number in its body, the account in its header. */
    internal fun builderGetAccountCardDetailRequest(): TransitRequest = this

    class Builder {
        internal var account: String = ""
        internal var cardNumber: String = ""

        fun setAccount(account: String?): Builder {
            this.account = account.orEmpty()
            return this
        }
        fun setCardNumber(cardNumber: String?): Builder {
            this.cardNumber = cardNumber.orEmpty()
            return this
        }

        fun build(): TransitGetAccountDigitalCardRequest = TransitGetAccountDigitalCardRequest(this)
    }
}
