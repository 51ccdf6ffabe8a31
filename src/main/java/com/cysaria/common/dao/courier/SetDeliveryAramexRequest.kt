/*
 * Request body that sets a basket's delivery type, date, address and contact details.
 */
package com.cysaria.common.dao.courier

/**
 * All fields are optional; unset ones fall back to null, false, "VLS" or an empty list.
 */
data class SetDeliveryAramexRequest(
    val basketRefNo: String? = null,
    val selectedDeliveryType: String? = null,
    val selectedDeliveryDate: String? = null,
    val selectedAddress: SelectedAddress? = null,
    val selectedContactInfo: SelectedContactInfo? = null,
    val updateServiceRequest: Boolean? = false,
    val systemType: String? = "VLS",
    val transactionIds:List<Int>? = emptyList()
)
