/*
 * Registers the guest identity verification screen as a navigation destination and opens it by a
 * fixed route string. The NavGraphBuilder extension must run while the host's graph is built, or
 * navigateTo has no destination to resolve. The screen's back action pops the stack with
 * navigateUp.
 */
package com.cysaria.vldl.navigation.vehicleLicenseCertificate

import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.vehicle_license_certificate.guest.VehicleLicenseCertificateVerificationScreen

object VehicleLicenseCertificateIdentityVerificationScreenRoute : NavigationCommand {
    private const val ROUTE: String = "VehicleLicenseCertificateIdentityVerificationScreenRoute"
    override val destination: String = ROUTE

    fun navigateTo(navController: NavController) {
        navController.navigate(VehicleLicenseCertificateIdentityVerificationScreenRoute.destination)
    }


    internal fun NavGraphBuilder.addVehicleLicenseCertificateIdentityVerificationScreenToNavGraph(
        navController: NavHostController,
    ) {
        composable(destination) {
            // rememberUpdatedState lets the back lambda use the newest controller passed in on
            // recomposition, not only the one first captured.
            val currentNavController by rememberUpdatedState(navController)
            VehicleLicenseCertificateVerificationScreen(
                navController = currentNavController,
                onClickBackButton = { currentNavController.navigateUp() }
            )
        }
    }


}
