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
 * Supplies three fixed states to preview: loaded invoice, loading, and error. Each state keeps the
 * error sheet hidden and terms unaccepted, so previews never show the sheet or an accepted
 * checkbox.
 */
class VehicleReportPaymentSummaryStepScreenPreviewParamProvider: PreviewParameterProvider<VehicleReportPaymentSummaryUiState> {
    /**
     * Order matters for preview indices: 0 has data with one payable item, 1 has only isLoading
     * true, 2 has no data and an error entity. The error state keeps isShowErrorBottomSheet false,
     * so it shows the error content without the sheet. Sample amounts need not add up: the item
     * has base cost 100.0 and tax 100.0, while the total is 150.75.
     */
    override val values: Sequence<VehicleReportPaymentSummaryUiState> = sequenceOf(
            VehicleReportPaymentSummaryUiState(
                data = InvoiceSummaryResponse(
                    invoiceSummary = InvoiceSummary(
                        sysApplicationRid = "SYS123",
                        invoiceType = "SERV456",
                        clientAppName = "APP789",
                        invoiceNo = "INV001",
                        invoiceDate = "2024-07-28T10:00:00Z",
                        paymentStatus = "Paid",
                        transactionStatus = "Delivered",
                        totalAmount = 150.75,
                        paymentRefrenceNumber = "ONLINE"
                    ),
                    service = PayerDetails(
                        addresLine2 = "123456789",
                        country_id = 987654321,
                        email = "payer@example.com",
                        mobile = "+1234567890"
                    ),
                    payments = PaymentDetails(
                        paymentChannelDescription = "Credit Card",
                        referenceNumber = "PAY123456"
                    ),
                    invoiceDetails = listOf(
                        PaymentItemDetails(
                            sysApplicationRid = "SYS123",
                            byrInvoiceDetailId = "ITEM001",
                            serviceDescription = "Service Description",
                            bprBaseUnitCost = 100.0,
                            taxableAmt = 0.0,
                            taxAmt = 100.0,
                            paymentOptDesc = "Full",
                            isPayable = true,
                            service = ServiceDetails(
                                name = "SRV001",
                            ),
                            isVatRefundable = false,
                            invoiceNo = "INV001",
                            bypServiceId = "SRV123"
                        )
                    ),
                    transactionStatusDescription = "Complete"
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
                    errorDescription = "Data not found"
                )
            ),
        )
}
