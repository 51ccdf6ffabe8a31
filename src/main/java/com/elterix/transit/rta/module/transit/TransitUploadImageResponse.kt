/*
 * Holds the reference number returned for an uploaded image, and its check rejects a null or blank
 * number with ERROR_RESPONSE.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.R
import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException

data class TransitUploadImageResponse(val fileReferenceNo: String?) : TransitResponse() {
    override fun checkResponse(): Boolean {
        if (fileReferenceNo.isNullOrBlank()) {
            throw TransitException(
                err = TransitErrorCode.ERROR_RESPONSE,
                msg = Transit.context.getString(R.string.transit_sdk_error_response_null)
            )
        }
        return true
    }

}
