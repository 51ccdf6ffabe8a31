/*
 * Callback that opens the service-center list route, passing a new extra built with only viewType
 * set to "Success" and other fields left at their defaults.
 */
package com.cysaria.vldl.cancel_vehicle_registration.sucessScreen

import androidx.navigation.NavController

import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.navigation.cancel_vehicle_registration.ServiceCenterListViewRoute

internal class ServiceCenterNavigateAction(
    private val nanController: NavController
) : Function0<Unit> {
    override fun invoke() = ServiceCenterListViewRoute.navigateTo(
        nanController,
        CancelVehicleRegistrationScreenExtra(
            viewType = "Success",
        ),
    )
}
