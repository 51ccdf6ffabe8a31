/*
 * Turns the screen's UI state into parcelable summary data. It takes the journey type string from
 * the given enum value, and uses empty strings and 0.0 while the invoice response is still null.
 */
@file:JvmName("TransferringDrivingProfilePaymentSummaryUiStateKt")

package com.cysaria.vldl.transferringDrivingProfile.payment.summary

import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType

fun TransferringDrivingProfilePaymentSummaryUiState.toTransferringDrivingProfilePaymentSummaryData(
    journeyType: DriverLicenseJourneyType,
): TransferringDrivingProfilePaymentSummaryData {
    return TransferringDrivingProfilePaymentSummaryData(
        journeyType.journeyType,
        data?.journeyRefNo ?: "",
        data?.rtaPaymentReference ?: "",
        data?.invoiceNumber ?: "",
        data?.totalAmountDue ?: 0.0
    )
}
