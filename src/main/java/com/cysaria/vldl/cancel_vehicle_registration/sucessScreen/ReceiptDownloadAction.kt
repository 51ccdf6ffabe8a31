/*
 * Builds a transaction key from the screen extra and asks the view model to fetch the
 * cancel-vehicle receipt with it. An invoice, when present, decides the key on its own; otherwise
 * the journey's payment reference is used, then paymentRefNo, and an empty key if neither exists.
 */
package com.cysaria.vldl.cancel_vehicle_registration.sucessScreen

import android.content.Context

import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

internal class ReceiptDownloadAction(
    private val extra: CancelVehicleRegistrationScreenExtra,
    private val viewModel: CancelRegistrationSuccessVM,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        val transactionKey =
            if (extra.userJourneyInvoice != null) {
                extra.userJourneyInvoice?.rtaPaymentReference.toString()
            } else {
                when {
                    // A missing reference or a literal 0 falls through to paymentRefNo.
                    extra.loadJourneyResponse?.applicationCriteria?.rtaPaymentReference != null && extra.loadJourneyResponse?.applicationCriteria?.rtaPaymentReference != "0" -> {
                        extra.loadJourneyResponse?.applicationCriteria?.rtaPaymentReference.toString()
                    }
                    // Reached when the reference is missing or "0"; for example, reference "0"
                    // with paymentRefNo "123" gives the key "123".
                    extra.loadJourneyResponse?.applicationCriteria?.paymentRefNo != null -> {
                        extra.loadJourneyResponse?.applicationCriteria?.paymentRefNo.toString()
                    }
                    else -> ""
                }
            }
        // Runs for every branch, including the empty key, so the view model decides how to handle
        // it.
        viewModel.getReceiptCancelVehicle(context, transactionKey)
    }
}
