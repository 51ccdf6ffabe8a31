/*
 * Callback that has the view model create a book-appointment application for the vehicle currently
 * held by VehicleManager.
 */
package com.cysaria.vldl.renewVehicleLicense.guest

import androidx.navigation.NavController
import com.cysaria.common.manager.vldlmanagers.VehicleManager

internal class BookAppointmentAction(
    private val viewModel: RenewVehicleIdentityVerificationVM,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        // The chassis number is passed as null when the vehicle details or vehicle info are
        // absent.
        viewModel.bookAppointmentCreateApplication(
            navController,
            VehicleManager.getInstance().vehicleDetailsResponse?.vehicleInfo?.chassisNumber,
        )
    }
}
