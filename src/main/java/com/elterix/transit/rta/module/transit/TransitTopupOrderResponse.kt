package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitOrderType
import com.elterix.transit.rta.TransitPaymentChannel

/**
 * The top-up order handed to the app: the screens open paymentUrl and later look the order up by orderNumber.
 */
data class TransitTopupOrderResponse(
    override val orderNumber: String?,
    override val paymentChannel: TransitPaymentChannel?,
    override val paymentUrl: String?,
    override val expiryTime: String?,
    override val orderType: TransitOrderType
) : TransitPaymentOrderResponse()
