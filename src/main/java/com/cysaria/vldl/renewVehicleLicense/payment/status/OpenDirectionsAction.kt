package com.cysaria.vldl.renewVehicleLicense.payment.status

import android.content.Context

import com.cysaria.common.cards.openGoogleMapsNavigation

/**
 * Reads the selected center when tapped rather than at construction, from the state passed in.
 */
internal class OpenDirectionsAction(
    private val uiState: RenewVLPaymentStatusState,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        if (uiState.selectedCenter.lat.isNotEmpty() && uiState.selectedCenter.lng.isNotEmpty()) {
            openGoogleMapsNavigation(
                context = context,
                lat = uiState.selectedCenter.lat.toDouble(),
                lng = uiState.selectedCenter.lng.toDouble(),
            )
        }
    }
}
