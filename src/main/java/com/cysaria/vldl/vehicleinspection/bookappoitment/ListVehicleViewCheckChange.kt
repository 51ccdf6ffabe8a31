/*
 * Checkbox change handler that forwards the new checked value and its vehicle to the view model.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import androidx.compose.runtime.State
import com.cysaria.vldl.dao.vehicleinspection.VehicleDetails

internal class ListVehicleViewCheckChange(
    private val viewModel: BookAppoitmentViewModel,
    private val item: VehicleDetails,
    private val state: State<BookAppointmentState>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // No call is made while the loader flag is true.
        if (state.value.loader) return
        viewModel.onCheckedVehicleStatus(checked, item)
    }
}
