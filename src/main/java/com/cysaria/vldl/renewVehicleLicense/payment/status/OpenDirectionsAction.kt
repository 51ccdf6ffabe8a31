/*
 * Starts map navigation to the currently selected service center, using coordinates held as
 * strings in the screen state.
 */
package com.cysaria.vldl.renewVehicleLicense.payment.status

import android.content.Context

import com.cysaria.common.cards.openGoogleMapsNavigation

internal class OpenDirectionsAction(
    private val uiState: RenewVLPaymentStatusState,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val selectedCenter = uiState.selectedCenter ?: return
        // If no center is selected or either coordinate is empty, the click does nothing;
        // otherwise both are parsed to Double.
        if (selectedCenter.lat.isNotEmpty() && selectedCenter.lng.isNotEmpty()) {
            openGoogleMapsNavigation(
                context = context,
                latitude = selectedCenter.lat.toDouble(),
                longitude = selectedCenter.lng.toDouble(),
            )
        }
    }
}
