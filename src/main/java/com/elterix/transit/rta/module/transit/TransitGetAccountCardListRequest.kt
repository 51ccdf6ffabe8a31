package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.R
import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException

/**
 * The cards linked to the account.
 */
class TransitGetAccountCardListRequest private constructor(builder: Builder) : TransitRequest() {
    val account: String = builder.account

    override fun checkParams(): Boolean {
        // The first missing value is reported.
        when {
            account.isBlank() -> throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                Transit.context.getString(R.string.transit_sdk_error_param_account_blank)
            )
            else -> return true
        }
    }

    /** The account travels in this header, as with the SDK's other requests. */
    override fun getHeader(): Map<String, String> = mapOf("x-snbps-account-id" to account)

    /** The request is sent as it stands: the account in its header. */
    internal fun builderGetAccountCardListRequest(): TransitRequest = this

    class Builder {
        internal var account: String = ""

        fun setAccount(account: String?): Builder {
            this.account = account.orEmpty()
            return this
        }

        fun build(): TransitGetAccountCardListRequest = TransitGetAccountCardListRequest(this)
    }
}
