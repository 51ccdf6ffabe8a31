/*
 * Builds the nested navigation graph for the replace-vehicle flow and gives its entry point. The
 * graph's own route is this object's destination, and it starts at the main steps screen. The
 * steps, payment web view, payment status and payment method screens are all registered inside it.
 * navigateTo never targets the graph route; it passes the extra on to the main steps screen's
 * navigateTo.
 */
package com.cysaria.vldl.navigation.replaceVehicleLicense

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation

import com.cysaria.common.dao.vldl.replaceVehicle.ReplaceVehicleExtra
import com.cysaria.navigation.replaceVehicle.ReplaceVehicleMainScreenNavRoute

object ReplaceVehicleMainScreenRoute : ReplaceVehicleMainScreenNavRoute {
    private const val ROUTE = "replace_vehicle_main_screen"
    override val destination: String = ROUTE

    override fun navigateTo(navController: NavController, extra: ReplaceVehicleExtra) {
        ReplaceVehicleMainStepsScreenRoute.navigateTo(navController, extra)
    }

    internal fun addReplaceVehicleScreensToNavGraph(
            navGraphBuilder: NavGraphBuilder,
            navController: NavHostController,
    ) {
        navGraphBuilder.navigation(
                startDestination = ReplaceVehicleMainStepsScreenRoute.destination,
                route = destination
        ) {
            // Each registration gets this nested builder, not the outer one, so the screens land
            // inside this graph.
            ReplaceVehicleMainStepsScreenRoute.addReplaceVehicleMainStepsScreenToNavGraph(
                    navGraphBuilder = this,
                    navController = navController
            )
            ReplaceVehiclePaymentWebViewScreenRoute.addReplaceVehiclePaymentWebViewScreenToNavGraph(
                    navGraphBuilder = this,
                    navController = navController
            )
            ReplaceVehiclePaymentStatusScreenRoute.addReplaceVehiclePaymentStatusScreenToNavGraph(
                    navGraphBuilder = this,
                    navController = navController
            )
            ReplaceVehicleLicensePaymentMethodScreenRoute.addReplaceVehiclePaymentMethodScreenToNavGraph(
                navGraphBuilder = this,
                navController = navController
            )
        }
    }

    /**
     * Holds the destinations of all four screens registered above, but not the graph route; a
     * screen added to the graph is left out of this set unless it is listed here too.
     */
    internal val hideTopBarAndBottomBar = setOf(

            ReplaceVehicleMainStepsScreenRoute.destination,
            ReplaceVehiclePaymentWebViewScreenRoute.destination,
            ReplaceVehiclePaymentStatusScreenRoute.destination,
            ReplaceVehicleLicensePaymentMethodScreenRoute.destination
    )
}
