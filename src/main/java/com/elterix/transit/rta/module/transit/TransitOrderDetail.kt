package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException

/**
 * One order as the backend reports it after payment: the top-up success screen shows these fields
 * (amount in minor units, the two Desc fields are the backend's display texts).
 */
data class TransitOrderDetail(
    val orderNumber: String?,
    val orderTypeDesc: String?,
    val orderStatusDesc: String?,
    val cardNumber: String?,
    val paymentRefNumber: String?,
    val createTime: String?,
    val amount: Int?
) : TransitResponse() {

    override fun checkResponse(): Boolean {
        if (orderNumber.isNullOrBlank()) {
            throw TransitException(TransitErrorCode.ERROR_RESPONSE)
        }
        return true
    }
}
