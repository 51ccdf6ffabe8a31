/*
 * Holds the account, order number and NFC tag for registering an anonymous physical card, and
 * checks them before the request is used. Callers fill a Builder and call build(), which copies
 * the builder's values into read-only properties. checkParams() then rejects the request with a
 * TransitException if a value is missing.
 */
package com.elterix.transit.rta.module.transit

import android.nfc.Tag
import com.elterix.transit.rta.R
import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException

class TransitRegisterAnonymousPhysicalRequest private constructor(builder: Builder) : TransitRequest() {
    val account = builder.account
    val orderNumber = builder.orderNumber
    val tag = builder.tag

    /**
     * Checks run in a fixed order: account, then order number, then tag. The first one that fails
     * throws, so only one localized message is reported even if several values are missing.
     */
    override fun checkParams(): Boolean {
        when {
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

    class Builder {

        /**
         * Defaults of "" and null make an unset value fail checkParams. The setters turn a null
         * string into "", which isBlank() catches the same way.
         */
        internal var account: String = ""
        internal var tag: Tag? = null
        internal var orderNumber: String = ""

        fun setAccount(account: String?): Builder {
            this.account = account.orEmpty()
            return this
        }

        fun setOrderNumber(orderNumber: String?): Builder {
            this.orderNumber = orderNumber.orEmpty()
            return this
        }

        fun setTag(tag: Tag?): Builder {
            this.tag = tag
            return this
        }

        fun build(): TransitRegisterAnonymousPhysicalRequest = TransitRegisterAnonymousPhysicalRequest(this)
    }
}
