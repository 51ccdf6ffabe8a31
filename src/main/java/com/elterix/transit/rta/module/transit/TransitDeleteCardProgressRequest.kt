package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.R
import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException

/**
 * Deletes one card application of the account that is in progress, by its progress id.
 */
class TransitDeleteCardProgressRequest private constructor(builder: Builder) : TransitRequest() {
    val account: String = builder.account
    val progressId: String = builder.progressId

    override fun checkParams(): Boolean {
        // The first missing value is reported.
        when {
            account.isBlank() -> throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                Transit.context.getString(R.string.transit_sdk_error_param_account_blank)
            )
            progressId.isBlank() -> throw TransitException(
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
        internal var progressId: String = ""

        fun setAccount(account: String?): Builder {
            this.account = account.orEmpty()
            return this
        }
        fun setProgressId(progressId: String?): Builder {
            this.progressId = progressId.orEmpty()
            return this
        }

        fun build(): TransitDeleteCardProgressRequest = TransitDeleteCardProgressRequest(this)
    }
}
