package com.elterix.transit.rta.module.transit

import android.nfc.Tag
import com.elterix.transit.rta.R
import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException

/**
 * Reads a physical card held to the phone (the NFC tag), for the account if one is given; nothing is sent to the backend.
 */
class TransitGetPhysicalCardRequest private constructor(builder: Builder) : TransitRequest() {
    val tag: Tag? = builder.tag
    val account: String? = builder.account

    override fun checkParams(): Boolean {
        // The first missing value is reported.
        when {
            tag == null -> throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                Transit.context.getString(R.string.transit_sdk_error_param_nfc_tag_null)
            )
            else -> return true
        }
    }

    class Builder {
        internal var tag: Tag? = null
        internal var account: String? = null

        fun setTag(tag: Tag?): Builder {
            this.tag = tag
            return this
        }
        fun setAccount(account: String?): Builder {
            this.account = account
            return this
        }

        fun build(): TransitGetPhysicalCardRequest = TransitGetPhysicalCardRequest(this)
    }
}
