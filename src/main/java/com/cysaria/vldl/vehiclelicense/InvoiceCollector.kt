/*
 * Handles the invoice-summary result. On success the vehicle invoice data is stored through the
 * view model first. The state then advances to payment only if the shared delivery manager holds a
 * payment summary. Failures turn the loader off and go to the error parser.
 */
package com.cysaria.vldl.vehiclelicense

import android.util.Log
import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.manager.DeliveryManager
import kotlinx.coroutines.flow.FlowCollector

internal class InvoiceCollector(
    private val model: MainRenewVehicleViewModel
) : FlowCollector<NetworkResult<InvoiceSummaryResponse>> {
    override suspend fun emit(value: NetworkResult<InvoiceSummaryResponse>) {
        when (value) {
            is NetworkResult.Success -> {
                model.setInvoiceVehicleData(value)
                // Without payment summary data the step does not advance, and
                // InvoiceClearErrorBuilder leaves the loader flag unchanged.
                if (DeliveryManager.instance.paymentSummaryData != null) {
                    model._uiState.value = model.uiState.value.build(
                        InvoiceSuccessBuilder(value)
                    )
                    Log.e("rtaPaymentReference",value.data?.paymentDetails?.rtaPaymentReference.toString())
                } else {
                    model._uiState.value = model.uiState.value.build(InvoiceClearErrorBuilder)
                }
            }

            else -> {
                model._uiState.value = model.uiState.value.build(InvoiceLoaderOffBuilder)
                model.parseErrorMessage(value.message)
            }
        }
    }
}
