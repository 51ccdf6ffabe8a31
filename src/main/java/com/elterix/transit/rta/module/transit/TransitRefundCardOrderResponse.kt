package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.TransitOrderType
import com.elterix.transit.rta.TransitRefundChannel

/**
 * The order the backend made for a card's refund: the channel the money goes back by, until when the order stands, and
 * the refund data (with its time) the card is written with.
 */
data class TransitRefundCardOrderResponse(
    val orderNumber: String?,
    val refundChannel: TransitRefundChannel?,
    val expiryTime: String?,
    val orderType: TransitOrderType,
    val refundData: String?,
    val refundDataTimestamp: String?
) : TransitResponse() {
    /** An order without a number can't be followed up: ERROR_RESPONSE. */
    override fun checkResponse(): Boolean {
        if (orderNumber.isNullOrBlank()) {
            throw TransitException(TransitErrorCode.ERROR_RESPONSE)
        }
        return true
    }
}
