/*
 * Typed as a CourierDriverState builder block, but it writes no builder field. Invoking it sets
 * DeliveryManager to the Payment step, stores the payment reference from the response, and asks
 * the view model to navigate to the payment summary.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.vldl.LicenseServiceStep
import com.cysaria.vldl.manager.DeliveryManager

internal class CreateReplaceVlInVoiceNavigation(
    private val networkResponse: NetworkResult<InvoiceSummaryResponse?>,
    private val viewModel: CourierViewModel
) : (CourierDriverState.Builder) -> Unit {
        override fun invoke(builder: CourierDriverState.Builder) {
            DeliveryManager.instance.currentServiceStep = LicenseServiceStep.Payment.step
            // Null when the response has no data or no paymentDetails.
            DeliveryManager.instance.rtaPaymentReference = networkResponse.data?.paymentDetails?.rtaPaymentReference
            viewModel.navigateToPaymentSummary(LicenseServiceStep.Payment.step)
        }
}
