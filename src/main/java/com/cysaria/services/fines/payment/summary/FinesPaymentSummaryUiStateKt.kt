/*
 * Turns the summary UI state into `FinesPaymentSummaryData` by taking invoice fields from `data`
 * and passing the fine and licence arguments through unchanged.
 */
@file:JvmName("FinesPaymentSummaryUiStateKt")

package com.cysaria.services.fines.payment.summary

fun FinesPaymentSummaryUiState.toFinesPaymentSummaryData(trafficFineId:String,totalBlackPoint:String,fineSourceDetails:String?,drivingLicenseNumber:String?):FinesPaymentSummaryData{
    return run {
        // When `data` is null, the strings become empty and `totalAmount` becomes 0.0, so the
        // result is built even before the summary loads. `journeyRefNo` supplies
        // `applicationRefNo`.
        FinesPaymentSummaryData(
            sptrn = data?.sptrn.orEmpty(),
            totalAmount = data?.totalAmountDue ?: 0.0,
            applicationRefNo = data?.journeyRefNo.orEmpty(),
            rtaPaymentReference = data?.rtaPaymentReference.orEmpty(),
            trafficFineId = trafficFineId,
            totalBlackPoint = totalBlackPoint,
            fineSourceDetails = fineSourceDetails,
            drivingLicenseNumber = drivingLicenseNumber
        )
    }
}
