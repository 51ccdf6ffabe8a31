/*
 * Registers the vehicle report main screen under a route whose chassis number is an optional query
 * argument, and builds the matching navigation strings. navigateTo and the composable share ROUTE
 * and CHASSIS_NUMBER, so the name written into the route is the key read back from the entry's
 * arguments Bundle.
 */
package com.cysaria.vldl.navigation.vehicleReport

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.cysaria.navigation.vehicleReport.VehicleReportMainScreenNavRoute
import com.cysaria.vldl.report.VehicleReportMainScreen

object VehicleReportMainScreenRoute : VehicleReportMainScreenNavRoute {
    private const val ROUTE = "vehicle_report_main_screen"
    private const val CHASSIS_NUMBER = "chassisNumber"

    override val destination = "$ROUTE?$CHASSIS_NUMBER={$CHASSIS_NUMBER}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument(CHASSIS_NUMBER) {
            type = NavType.StringType
            // Being nullable lets the bare ROUTE match this destination, and getString below then
            // returns null.
            nullable = true
        })

    /**
     * A null chassis number opens the report without a preselected vehicle.
     */
    override fun navigateTo(navController: NavController, chassisNumber: String?) {
        // For chassis number ABC123 this builds vehicle_report_main_screen?chassisNumber=ABC123.
        navController.navigate(if (chassisNumber == null) ROUTE else "$ROUTE?$CHASSIS_NUMBER=$chassisNumber")
    }

    internal fun NavGraphBuilder.addVehicleReportMainScreenToNavGraph(navController: NavHostController) {
        composable(route = destination, arguments = arguments) { navBackStackEntry ->
            VehicleReportMainScreen(
                navController = navController,
                chassisNumber = navBackStackEntry.arguments?.getString(CHASSIS_NUMBER)
            )
        }
    }
}
