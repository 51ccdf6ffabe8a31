package com.cysaria.vldl.network.model

import com.cysaria.common.payment.common.CommonPaymentSummaryData

/**
 * Builds the send-for-payment body of a driving licence journey from its invoice summary.
 */
fun CommonPaymentSummaryData.toSendForPaymentRequest(): DriverLicensePaymentRequestBody.SendForPaymentRequest =
    DriverLicensePaymentRequestBody.SendForPaymentRequest(
        journeyType = journeyType,
        journeyRefNo = journeyRefNo,
        invoiceNumber = invoiceNumber,
        rtaPaymentReference = rtaPaymentReference,
        amount = totalAmount,
    )

/**
 * Builds the confirm-payment body of a driving licence journey from its invoice summary.
 */
fun CommonPaymentSummaryData.toConfirmPaymentJourneyRequest(): DriverLicensePaymentRequestBody.ConfirmPaymentJourneyRequest =
    DriverLicensePaymentRequestBody.ConfirmPaymentJourneyRequest(
        journeyType = journeyType,
        journeyRefNo = journeyRefNo,
        invoiceNumber = invoiceNumber,
        rtaPaymentReference = rtaPaymentReference,
        amount = totalAmount,
    )
