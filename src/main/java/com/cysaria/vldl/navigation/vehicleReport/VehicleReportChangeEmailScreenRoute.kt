/*
 * Routes to a change-email screen with one application reference number carried as a path segment.
 * navigateTo fills that segment, and the graph entry reads it back as a string for the screen.
 */
package com.cysaria.vldl.navigation.vehicleReport

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.cysaria.common.utils.NavControllerUtils.setResultAndNavigateBack
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.report.emailauthentication.VehicleReportChangeEmailScreen

/**
 * The screen that reads the returned email must use this exact key.
 */
const val RESULT_NEW_EMAIL = "RESULT_NEW_EMAIL"

object VehicleReportChangeEmailScreenRoute : NavigationCommand {
    private const val ROUTE = "vehicle_report_change_email"
    private const val APPLICATION_REF_NO = "applicationRefNo"

    /**
     * Example: navigateTo(nav, "A12") builds "vehicle_report_change_email/A12", which matches this
     * pattern with applicationRefNo = "A12".
     */
    override val destination = "$ROUTE/{$APPLICATION_REF_NO}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument(APPLICATION_REF_NO) { type = NavType.StringType })

    fun navigateTo(navController: NavController, applicationRefNo: String) {
        // The value fills a single path segment, so it should contain no slash.
        navController.navigate("$ROUTE/$applicationRefNo")
    }

    /**
     * A changed email goes back to the previous screen under [RESULT_NEW_EMAIL].
     */
    internal fun NavGraphBuilder.addVehicleReportChangeEmailScreenToNavGraph(navController: NavHostController) {
        // A missing argument reaches the screen as an empty string, not null.
        composable(route = destination, arguments = arguments) { navBackStackEntry ->
            VehicleReportChangeEmailScreen(
                applicationRefNumber = navBackStackEntry.arguments?.getString(APPLICATION_REF_NO).orEmpty(),
                navController = navController,
                onSuccessEmailChange = { email -> navController.setResultAndNavigateBack(RESULT_NEW_EMAIL, email) }
            )
        }
    }
}
