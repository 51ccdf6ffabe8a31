/*
 * Click handler that unchecks one vehicle by passing false and the item to the view model.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import androidx.compose.runtime.State
import com.cysaria.vldl.dao.vehicleinspection.VehicleDetails

internal class ListVehicleViewCheckAction(
    private val viewModel: BookAppoitmentViewModel,
    private val item: VehicleDetails,
    private val state: State<BookAppointmentState>
) : () -> Unit {
    override fun invoke() {
        // Clicks are ignored while the loader flag is set.
        if (state.value.loader) return
        viewModel.onCheckedVehicleStatus(false, item)
    }
}
