/*
 * Click handler that asks the view model to book an appointment for the vehicle currently selected
 * in VehicleManager.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.common.manager.vldlmanagers.VehicleManager

internal class BookAppointmentClick(
    private val viewModel: MainRenewVehicleViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.bookAppointment(VehicleManager.getInstance().selectedVehicle)
    }
}
