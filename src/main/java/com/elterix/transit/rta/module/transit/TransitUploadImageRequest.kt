/*
 * Builds and checks the parameters of an image upload request. The Builder collects the account,
 * the image category and the Base64 image text, turning a null account or image into an empty
 * string. checkParams then rejects a blank account, a null category or a blank image, in that
 * order. getHeader sends the account as a request header.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.R
import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.TransitUploadImageCategory

/**
 * The constructor is private, so instances come only from Builder.build, which copies the
 * builder's current values.
 */
class TransitUploadImageRequest private constructor(builder: Builder) : TransitRequest() {
    internal val account = builder.account
    internal val type = builder.category
    internal val fileContentInBase64 = builder.fileContentInBase64

    /**
     * Each failed check throws a TransitException with ERROR_PARAMS and a localized message, so
     * this only ever returns true.
     */
    override fun checkParams(): Boolean {
        if (account.isBlank()) {
            throw TransitException(
                err = TransitErrorCode.ERROR_PARAMS,
                msg = Transit.context
                    .getString(R.string.transit_sdk_error_param_account_blank)
            )
        }
        if (type == null) {
            throw TransitException(
                err = TransitErrorCode.ERROR_PARAMS,
                msg = Transit.context
                    .getString(R.string.transit_sdk_error_param_image_category_invalid)
            )
        }
        if (fileContentInBase64.isBlank()) {
            throw TransitException(
                err = TransitErrorCode.ERROR_PARAMS,
                msg = Transit.context
                    .getString(R.string.transit_sdk_error_param_image_invalid)
            )
        }
        return true
    }

    override fun getHeader(): Map<String, String> {
        // The account value is only known to be non-blank after checkParams has passed.
        return mapOf("x-snbps-account-id" to account)
    }

    class Builder {
        internal var category: TransitUploadImageCategory? = null
        internal var account: String = ""
        internal var fileContentInBase64: String = ""

        /**
         * A null account is stored as "", so checkParams reports it as a blank account.
         */
        fun setAccount(account: String?) = apply {
            this.account = account ?: ""
        }

        fun setImageCategory(category: TransitUploadImageCategory?) = apply {
            this.category = category
        }

        /**
         * A null image is stored as "", so checkParams reports it as an invalid image.
         */
        fun setImageBase64(imageBase64: String?) = apply {
            this.fileContentInBase64 = imageBase64 ?: ""
        }

        fun build() = TransitUploadImageRequest(this)
    }
}
