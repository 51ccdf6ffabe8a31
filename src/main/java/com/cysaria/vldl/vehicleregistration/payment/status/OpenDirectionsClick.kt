package com.cysaria.vldl.vehicleregistration.payment.status

import android.content.Context
import com.cysaria.common.cards.openGoogleMapsNavigation

/**
 * Click handler that starts navigation to the selected center; reads coordinates at click time,
 * not construction.
 */
internal class OpenDirectionsClick(
    private val uiState: VehicleRegistrationPaymentStatusState,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        if (uiState.selectedCenter.lat.isNotEmpty() && uiState.selectedCenter.lng.isNotEmpty()) {
            val lng = uiState.selectedCenter.lng.toDouble()
            val lat = uiState.selectedCenter.lat.toDouble()
            openGoogleMapsNavigation(
                context,
                lat,
                lng
            )
        }
    }
}
