/*
 * Collects invoice summary results. On success it stores the invoice through the model and, once
 * DeliveryManager holds payment summary data, advances the UI state to the payment step. On
 * failure it stops the loader and hands the message to parseErrorMessage.
 */
package com.cysaria.vldl.vehiclelicense

import android.util.Log
import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.vldl.LicenseServiceStep
import com.cysaria.vldl.manager.DeliveryManager
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentSummaryCollector(private val model: MainRenewVehicleViewModel) : FlowCollector<NetworkResult<InvoiceSummaryResponse>> {
	override suspend fun emit(result: NetworkResult<InvoiceSummaryResponse>) {
		if (result is NetworkResult.Success) {
			model.setInvoiceVehicleData(result)
			// If this is still null after setInvoiceVehicleData, the UI state is left unchanged,
			// including the loader.
			if (DeliveryManager.instance.paymentSummaryData != null) {
				model._uiState.value = model.uiState.value.build {
					loader = false
					currentLicenceServiceStep = currentLicenceServiceStep.plus(1)
					currentServiceStep = LicenseServiceStep.Payment
					// These DeliveryManager writes run as side effects while the new state is
					// built.
					DeliveryManager.instance.currentServiceStep = LicenseServiceStep.Payment.step
					DeliveryManager.instance.rtaPaymentReference = result.data?.paymentDetails?.rtaPaymentReference
					DeliveryManager.instance.invoiceNumber = result.data?.invoiceSummary?.invoiceNumber
				}
				Log.e("rtaPaymentReference", "${result.data?.paymentDetails?.rtaPaymentReference}")
			}
		}
		else {
			model._uiState.value = model.uiState.value.build {
				loader = false
			}
			model.parseErrorMessage(result.message)
		}
	}
}
