package com.cysaria.parking.dao.parking

import com.cysaria.common.dao.PaymentDetailsBundleMSCP

/**
 * Check-out result; error fields default to null, so a success response can leave them out.
 */
data class CheckOutResponseMSCP(
    val errorCode: String? = null,
    val errorDescription: String? = null,
    val amount: String,
    val buildingName: String,
    val entryCaptureTime: String,
    val entryClientTxnId: String,
    val mscpTicketNumber: String,
    val mscpVpid: String,
    val paymentDatetTime: String,
    val paymentStatus: String,
    val plateCodeId: String,
    val plateNumber: String,
    val plateEmirateId:String,
    val plateCategoryId:String,
    val paymentTxnId: String? = null,
    val plateCode: String? = null,
){

    /**
     * Conversion always clears the error fields and fills paymentChannel with an empty string,
     * because the response carries no such data; the
     * string fields pass through unchanged, and plateCode and paymentTxnId may be null.
     */
    fun toPaymentDetailsBundleMSCP(): PaymentDetailsBundleMSCP = PaymentDetailsBundleMSCP(
        errorCode = null,
        errorDescription = null,
        amount = amount,
        buildingName = buildingName,
        entryCaptureTime = entryCaptureTime,
        entryClientTxnId = entryClientTxnId,
        mscpTicketNumber = mscpTicketNumber,
        mscpVpid = mscpVpid,
        paymentChannel = "",
        paymentDatetTime = paymentDatetTime,
        paymentStatus = paymentStatus,
        plateCodeId = plateCodeId,
        plateNumber = plateNumber,
        plateCode = plateCode,
        plateEmirateId = plateEmirateId,
        plateCategoryId = plateCategoryId
    )
}
