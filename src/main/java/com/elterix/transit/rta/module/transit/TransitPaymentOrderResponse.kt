package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.TransitOrderType
import com.elterix.transit.rta.TransitPaymentChannel

/**
 * An order that is paid before it is carried out: its number, how and where it is paid, and until when.
 */
abstract class TransitPaymentOrderResponse : TransitResponse() {
    abstract val orderNumber: String?
    abstract val paymentChannel: TransitPaymentChannel?
    abstract val paymentUrl: String?
    abstract val expiryTime: String?
    abstract val orderType: TransitOrderType

    /** An order without a number can be neither paid nor looked up later. */
    override fun checkResponse(): Boolean {
        if (orderNumber.isNullOrBlank()) {
            throw TransitException(TransitErrorCode.ERROR_RESPONSE)
        }
        return true
    }
}
