/*
 * Carries what writing a paid top-up onto a physical card needs: the account, the order number and
 * the NFC tag. The three values are copied out of the builder once, at construction, so changing
 * the builder later does not alter a built request. checkParams rejects a blank account, then a
 * blank order number, then a null tag. The header carries only the account.
 */
package com.elterix.transit.rta.module.transit

import android.nfc.Tag
import com.elterix.transit.rta.R
import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException

/**
 * Writes a paid top-up order onto the physical card held to the phone (the NFC tag).
 */
class TransitTopupPhysicalRequest private constructor(builder: Builder) : TransitRequest() {
    val account: String = builder.account
    val orderNumber: String = builder.orderNumber
    /**
     * Stays nullable until checkParams runs. Code that uses tag after a successful checkParams can
     * rely on it being set.
     */
    val tag: Tag? = builder.tag

    override fun checkParams(): Boolean {
        // The first missing value is reported.
        when {
            // As in the order request, only the first failing value is reported. A request with
            // neither account nor tag reports the account.
            account.isBlank() -> throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                Transit.context.getString(R.string.transit_sdk_error_param_account_blank)
            )
            orderNumber.isBlank() -> throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                Transit.context.getString(R.string.transit_sdk_error_param_order_number_blank)
            )
            tag == null -> throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                Transit.context.getString(R.string.transit_sdk_error_param_nfc_tag_null)
            )
            else -> return true
        }
    }

    /** The account travels in this header, as with the SDK's other requests. */
    override fun getHeader(): Map<String, String> = mapOf("x-snbps-account-id" to account)

    class Builder {
        internal var account: String = ""
        internal var orderNumber: String = ""
        internal var tag: Tag? = null

        fun setAccount(account: String?): Builder {
            this.account = account.orEmpty()
            return this
        }
        fun setOrderNumber(orderNumber: String?): Builder {
            this.orderNumber = orderNumber.orEmpty()
            return this
        }
        // Unlike the string setters, which turn null into "", a null tag is kept as null and is
        // rejected later by checkParams.
        fun setTag(tag: Tag?): Builder {
            this.tag = tag
            return this
        }

        fun build(): TransitTopupPhysicalRequest = TransitTopupPhysicalRequest(this)
    }
}
