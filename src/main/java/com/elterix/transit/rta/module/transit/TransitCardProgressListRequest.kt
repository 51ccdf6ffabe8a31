package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.R
import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException

/**
 * The card applications of the account that are in progress.
 */
class TransitCardProgressListRequest private constructor(builder: Builder) : TransitRequest() {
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

    class Builder {
        internal var account: String = ""

        fun setAccount(account: String?): Builder {
            this.account = account.orEmpty()
            return this
        }

        fun build(): TransitCardProgressListRequest = TransitCardProgressListRequest(this)
    }
}
