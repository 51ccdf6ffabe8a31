/*
 * Click action that starts navigation to the selected center, and does nothing when no center is
 * selected or either coordinate is empty.
 */
package com.cysaria.vldl.vehicleregistration.payment.status

import android.content.Context
import com.cysaria.common.cards.openGoogleMapsNavigation

internal class OpenDirectionsClick(
    private val uiState: VehicleRegistrationPaymentStatusState,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val selectedCenter = uiState.selectedCenter ?: return
        if (selectedCenter.lat.isNotEmpty() && selectedCenter.lng.isNotEmpty()) {
            val lng = selectedCenter.lng.toDouble()
            val lat = selectedCenter.lat.toDouble()
            openGoogleMapsNavigation(
                context,
                lat,
                lng
            )
        }
    }
}
