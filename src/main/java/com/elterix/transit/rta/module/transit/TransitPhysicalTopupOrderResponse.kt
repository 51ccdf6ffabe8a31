package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitOrderType
import com.elterix.transit.rta.TransitPaymentChannel

/**
 * The server's top-up order (physical or digital card), as GenerateOrderResponse builds it.
 */
data class TransitPhysicalTopupOrderResponse(
    override val orderNumber: String?,
    override val paymentChannel: TransitPaymentChannel?,
    override val paymentUrl: String?,
    override val expiryTime: String?,
    override val orderType: TransitOrderType
) : TransitPaymentOrderResponse()
