/*
 * Callback that forwards a proceed click to the view model with the current vehicle's chassis
 * number.
 */
package com.cysaria.vldl.renewVehicleLicense.guest

import androidx.navigation.NavController
import com.cysaria.common.manager.vldlmanagers.VehicleManager

internal class RenewVehicleProceedAction(
    private val viewModel: RenewVehicleIdentityVerificationVM,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        // A missing vehicle details, vehicle info or chassis number becomes an empty string, not
        // null.
        viewModel.renewVehicleProceedClicked(
            navController,
            VehicleManager.getInstance().vehicleDetailsResponse?.vehicleInfo?.chassisNumber ?: "",
        )
    }
}
