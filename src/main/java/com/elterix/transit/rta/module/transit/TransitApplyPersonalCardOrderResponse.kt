package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitOrderType
import com.elterix.transit.rta.TransitPaymentChannel

/** The order the backend made for a personal-card application: where and until when it is paid. */
data class TransitApplyPersonalCardOrderResponse(
    override val orderNumber: String?,
    override val paymentChannel: TransitPaymentChannel?,
    override val paymentUrl: String?,
    override val expiryTime: String?,
    override val orderType: TransitOrderType
) : TransitPaymentOrderResponse()
