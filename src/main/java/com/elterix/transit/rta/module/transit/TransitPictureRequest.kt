/*
 * Checks and sends a request for a stored picture. checkParams tests the account and then the file
 * reference, and getHeader carries the account whatever the checks found.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.R
import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException

/**
 * Asks for a picture the server keeps (an uploaded image) by its file reference, for the account it belongs to.
 */
class TransitPictureRequest private constructor(builder: Builder) : TransitRequest() {

    internal val account = builder.account
    internal val fileReferenceNo = builder.fileReferenceNo

    /**
     * Built from the stored value even when it is blank; checkParams is what refuses it.
     */
    override fun getHeader(): Map<String, String> = mapOf("x-snbps-account-id" to account)

    override fun checkParams(): Boolean {
        // Checked first, so a request missing both values reports the account.
        if (account.isBlank()) {
            throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                Transit.context.getString(R.string.transit_sdk_error_param_account_blank)
            )
        }
        if (fileReferenceNo.isBlank()) {
            // Unlike the account check, this message is a fixed English text, not a string
            // resource.
            throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                "fileReferenceNo is blank"
            )
        }
        return true
    }

    class Builder {

        internal var account: String = ""
        internal var fileReferenceNo: String = ""

        fun setAccount(account: String?): Builder {
            this.account = account.orEmpty()
            return this
        }

        /**
         * Null becomes an empty string, which checkParams rejects.
         */
        fun setFileReferenceNo(fileReferenceNo: String?): Builder {
            this.fileReferenceNo = fileReferenceNo.orEmpty()
            return this
        }

        fun build(): TransitPictureRequest = TransitPictureRequest(this)
    }
}
