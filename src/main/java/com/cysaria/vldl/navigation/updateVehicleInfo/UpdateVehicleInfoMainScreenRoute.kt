/*
 * Groups the vehicle-information update screens into one nested navigation graph and chooses the
 * entry screen for a flow. navigateTo goes to the payment-status screen when the extra asks for it
 * and to the update-information screen otherwise. addUpdateVehicleScreensToNavGraph registers all
 * four screen routes under destination, with the update-information screen as the start.
 */
package com.cysaria.vldl.navigation.updateVehicleInfo

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation

import com.cysaria.navigation.updateVehicleInfo.UpdateVehicleInfoMainScreenNavRoute
import com.cysaria.navigation.updateVehicleInfo.UpdateVehicleInformationExtra

object UpdateVehicleInfoMainScreenRoute : UpdateVehicleInfoMainScreenNavRoute {

    override val destination: String = "UpdateVehicleInformationPaymentMethodScreen"
    private const val ROUTE = "UpdateVehicleInformationPaymentMethodScreen"

    // Screens of the nested navigation graph below; the top and bottom bars are hidden for them
    internal val hideTopBarAndBottomBar = setOf(
        UpdateVehicleInfoPaymentWebViewScreenRoute.destination,
        UpdateVehicleInformationPaymentMethodScreenRoute.destination,
        UpdateVehiclePaymentStatusScreenRoute.destination,
        UpdateVehicleUpdateInformationScreenRoute.destination,
        UpdateVehicleUpdateInformationScreenRoute.destination,
    )

    override fun navigateTo(navController: NavController, extra: UpdateVehicleInformationExtra) {
        // Only true selects the payment-status screen; any other value of the flag leads to the
        // update-information screen.
        when (extra.moveToPaymentStatusScreen) {
            true -> UpdateVehiclePaymentStatusScreenRoute.navigateTo(navController, extra)
            else -> UpdateVehicleUpdateInformationScreenRoute.navigateTo(navController, extra)
        }
    }

    internal fun NavGraphBuilder.addUpdateVehicleScreensToNavGraph(
        navController: NavHostController
    ) {

        // The nested graph's route is destination, so navigating to that string enters the graph
        // at its start destination.
        navigation(
            startDestination = UpdateVehicleUpdateInformationScreenRoute.destination,
            route = destination,
        ){
            // Each add function is an extension declared inside its route object. with brings that
            // function into scope, and this@navigation supplies the nested graph's builder as its
            // receiver.
            with(UpdateVehicleInfoPaymentWebViewScreenRoute) {
                this@navigation.addUpdateVehiclePaymentWebViewScreenToNavGraph(navController)
            }
            with(UpdateVehiclePaymentStatusScreenRoute) {
                this@navigation.addUpdateVehiclePaymentStatusScreenToNavGraph(navController)
            }
            with(UpdateVehicleInformationPaymentMethodScreenRoute) {
                this@navigation.addUpdateVehiclePaymentMethodInformationScreenToNavGraph(navController)
            }

            with(UpdateVehicleUpdateInformationScreenRoute) {
                this@navigation.addUpdateVehicleInformationScreenToNavGraph(navController)
            }
        }
    }

}
