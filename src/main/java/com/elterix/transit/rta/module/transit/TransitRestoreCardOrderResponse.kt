package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.TransitOrderType
import com.elterix.transit.rta.TransitPaymentChannel

/** The order the backend made for restoring a digital card: its channel and until when it stands (no payment page). */
data class TransitRestoreCardOrderResponse(
    val orderNumber: String?,
    val paymentChannel: TransitPaymentChannel?,
    val expiryTime: String?,
    val orderType: TransitOrderType
) : TransitResponse() {
    /** An order without a number can't be followed up: ERROR_RESPONSE. */
    override fun checkResponse(): Boolean {
        if (orderNumber.isNullOrBlank()) {
            throw TransitException(TransitErrorCode.ERROR_RESPONSE)
        }
        return true
    }
}
