/*
 * Collects the create-invoice result for CourierViewModel. On success it copies the invoice
 * amount, invoice number and payment reference into DeliveryManager.instance, then hands the
 * result to setInvoiceVehicleData. If payment summary data is already stored, it moves to the
 * Payment step and navigates to the payment summary; otherwise it clears apiError. Any non-success
 * result goes to parseErrorMessage.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.vldl.LicenseServiceStep
import com.cysaria.vldl.manager.DeliveryManager
import kotlinx.coroutines.flow.FlowCollector

internal class CreateRenewVlInVoiceCollector(
    private val viewModel: CourierViewModel
) : FlowCollector<NetworkResult<InvoiceSummaryResponse>> {
    override suspend fun emit(result: NetworkResult<InvoiceSummaryResponse>) {
        // Cleared before branching, so both outcomes leave the loader off.
        viewModel._uiState.value = viewModel.uiState.value.build { apiLoader = false }
        if (result is NetworkResult.Success) {
            // Each value becomes null when data or the nested object is absent.
            DeliveryManager.instance.fineAmount = result.data?.invoiceSummary?.totalAmountDue
            DeliveryManager.instance.invoiceNumber = result.data?.invoiceSummary?.invoiceNumber
            DeliveryManager.instance.rtaPaymentReference =
                result.data?.paymentDetails?.rtaPaymentReference

            viewModel.setInvoiceVehicleData(result)

            if (DeliveryManager.instance.paymentSummaryData != null) {
                viewModel._uiState.value = viewModel.uiState.value.build {
                    // These side effects run inside the build block, so they happen while the new
                    // state is being built.
                    DeliveryManager.instance.currentServiceStep = LicenseServiceStep.Payment.step
                    DeliveryManager.instance.rtaPaymentReference =
                        result.data?.paymentDetails?.rtaPaymentReference
                    viewModel.navigateToPaymentSummary(LicenseServiceStep.Payment.step)
                }
            } else {
                viewModel._uiState.value = viewModel.uiState.value.build {
                    apiError = ""
                }
            }

        } else {
            viewModel._uiState.value = viewModel.uiState.value.build { apiLoader = false }
            viewModel.parseErrorMessage(result.message)
        }
    }
}
