/*
 * Zero-argument action that asks the view model to book an appointment for the vehicle that
 * VehicleManager's shared instance holds as selected at the moment of invocation.
 */
package com.cysaria.vldl.common.identityverification.numberplate

import com.cysaria.common.manager.vldlmanagers.VehicleManager
import com.cysaria.vldl.common.identityverification.IdentityVerificationsViewModel

class BookAppointmentAction(private val viewModel: IdentityVerificationsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.bookAppointment(VehicleManager.instance.selectedVehicle)
    }
}
