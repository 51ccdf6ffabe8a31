/*
 * Moves the flow to the payment step after a successful invoice lookup. It updates both the screen
 * state and the shared delivery manager and stores the response's payment reference.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.vldl.LicenseServiceStep
import com.cysaria.vldl.manager.DeliveryManager
import com.cysaria.vldl.vehiclelicense.RenewReplaceVehicleState.Builder
import kotlin.jvm.internal.Lambda

internal class InvoiceSuccessBuilder(
    private val networkResponse: NetworkResult<InvoiceSummaryResponse>
) : Lambda<Unit>(1),
    (Builder) -> Unit {
    override fun invoke(builder: Builder) {
        builder.loader = false
        // The increment is relative to the current value, so step 2 becomes 3, and applying this
        // twice advances two steps.
        builder.currentLicenceServiceStep += 1
        builder.currentServiceStep = LicenseServiceStep.Payment
        DeliveryManager.instance.currentServiceStep = LicenseServiceStep.Payment.step
        // Stores null when the response has no payment details.
        DeliveryManager.instance.rtaPaymentReference = networkResponse.data?.paymentDetails?.rtaPaymentReference
    }
}
