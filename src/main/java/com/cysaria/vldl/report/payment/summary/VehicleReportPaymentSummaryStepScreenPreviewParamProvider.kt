/*
 * Supplies fixed sample payment-summary UI states to Compose preview tooling, which renders one
 * preview per value of the sequence. The states cover the three screen situations the view model
 * can produce: a loaded invoice, a pending load, and a failed load. Each is built directly as a
 * VehicleReportPaymentSummaryUiState, so no repository or view model is involved.
 */
package com.cysaria.vldl.report.payment.summary

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.cysaria.common.dao.vldl.InvoiceSummary
import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.dao.vldl.PayerDetails
import com.cysaria.common.dao.vldl.PaymentDetails
import com.cysaria.common.dao.vldl.PaymentItemDetails
import com.cysaria.common.dao.vldl.ServiceDetails
import com.cysaria.common.network.ErrorEntity

/**
 * Compose's PreviewParameterProvider contract only requires the values sequence; its count
 * defaults to the sequence size, here three.
 */
class VehicleReportPaymentSummaryStepScreenPreviewParamProvider: PreviewParameterProvider<VehicleReportPaymentSummaryUiState> {
    /**
     * Order fixes the preview index: first a loaded response with one main, non-exempted item and
     * terms unaccepted; second a loading state with no data; third a non-loading state with no
     * data and an ErrorEntity but isShowErrorBottomSheet false, so any bottom sheet that depends
     * on that flag stays hidden.
     */
    override val values: Sequence<VehicleReportPaymentSummaryUiState> = sequenceOf(
            VehicleReportPaymentSummaryUiState(
                data = InvoiceSummaryResponse(
                    invoiceSummary = InvoiceSummary(
                        rtaSystemCode = "SYS123",
                        rtaServiceCode = "SERV456",
                        applicationReferenceNo = "APP789",
                        invoiceNumber = "INV001",
                        issueDateTime = "2024-07-28T10:00:00Z",
                        status = "Paid",
                        deliveryStatus = "Delivered",
                        totalAmountDue = 150.75,
                        channelCode = "ONLINE"
                    ),
                    payerDetails = PayerDetails(
                        nationalId = "123456789",
                        rtaUnifiedNo = 987654321,
                        email = "payer@example.com",
                        mobile = "+1234567890"
                    ),
                    paymentDetails = PaymentDetails(
                        paymentMethod = "Credit Card",
                        rtaPaymentReference = "PAY123456"
                    ),
                    paymentItemDetails = listOf(
                        PaymentItemDetails(
                            code = "ITEM001",
                            description = "Service Description",
                            originalAmount = 100.0,
                            exemptedAmount = 0.0,
                            amountDue = 100.0,
                            amountDueType = "Full",
                            main = true,
                            serviceDetails = ServiceDetails(
                                code = "SRV001",
                            ),
                            exempted = false,
                            internalInvoiceNo = "INV001",
                            serviceRequestRefNo = "SRV123"
                        )
                    ),
                    businessAction = "Complete"
                ),
                acceptTermsConditions = false,
                isLoading = false,
                isShowErrorBottomSheet = false,
                errorEntity = null
            ),
            VehicleReportPaymentSummaryUiState(
                data = null,
                acceptTermsConditions = false,
                isLoading = true,
                isShowErrorBottomSheet = false,
                errorEntity = null
            ),
            VehicleReportPaymentSummaryUiState(
                data = null,
                acceptTermsConditions = false,
                isLoading = false,
                isShowErrorBottomSheet = false,
                errorEntity = ErrorEntity(
                    false,
                    errorMessage = "Data not found"
                )
            ),
        )
}
