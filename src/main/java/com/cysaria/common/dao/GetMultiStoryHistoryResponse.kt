/*
 * Holds one parking history record: the building, the vehicle plate, the entry capture and ticket,
 * and the payment state.
 */
package com.cysaria.common.dao

/**
 * The amount defaults to an empty string and the payment fields to null, so a record can be built
 * before any payment exists; isSelected starts false.
 */
data class GetMultiStoryHistoryResponse(
    val amount: String? = "",
    val buildingName: String,
    val entryCaptureTime: String,
    val entryClientTxnId: String,
    val mscpTicketNumber: String,
    val mscpVpid: String,
    val paymentChannel: String? = null,
    val paymentDatetTime: String? = null,
    val paymentStatus: String,
    val paymentTxnId: String? = null,
    val plateCategoryId: String,
    val plateCodeId: String,
    val plateCode: String ?= null,
    val plateEmirateId: String,
    val plateNumber: String,
    val isSelected:Boolean = false
)
