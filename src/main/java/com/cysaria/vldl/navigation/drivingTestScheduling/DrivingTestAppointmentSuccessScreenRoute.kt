/*
 * Registers and opens the driving test appointment success screen, passing its whole extra as one
 * Gson-serialized route segment. navigateTo turns the extra into a string through ExtraNavType and
 * appends it to the route. On arrival, the composable reads it back from the back stack entry.
 */
package com.cysaria.vldl.navigation.drivingTestScheduling

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.google.gson.Gson
import com.cysaria.common.dao.JsonNavType
import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.drivingTestScheduling.success.DrivingTestAppointmentSuccessScreen

/**
 * Successful Driving Test Appointment screen navigation
 */
object DrivingTestAppointmentSuccessScreenRoute : NavigationCommand {
    private const val ROUTE = "driving_test_appointment_success"

    /**
     * The {extra} placeholder is filled by the string that navigateTo builds.
     */
    override val destination: String = "$ROUTE/{$EXTRA}"

    fun navigateTo(
        navController: NavController,
        extra: DrivingTestAppointmentSuccessExtra
    ) {
        navController.navigate("$ROUTE/${ExtraNavType.getJsonParseString(extra)}")
    }

    internal fun NavGraphBuilder.addDrivingTestAppointmentSuccessScreenToNavGraph(navController: NavHostController) {
        // If no extra can be read, the lambda returns early and the screen is not shown.
        composable(route = destination, arguments = arguments) { navBackStackEntry ->
            val extra = getExtraArg(navBackStackEntry) ?: return@composable

            DrivingTestAppointmentSuccessScreen(
                navController = navController,
                extra = extra
            )
        }
    }

    /**
     * Yields null when the entry carries no arguments bundle.
     */
    private fun getExtraArg(navBackStackEntry: NavBackStackEntry) =
        navBackStackEntry.arguments?.let {
            ExtraNavType.get(it, EXTRA)
        }

    private const val EXTRA = "extra"

    /**
     * The JSON written by getJsonParse must be readable by fromJsonParse so that the screen
     * receives the fields that navigateTo sent.
     */
    private val ExtraNavType = object : JsonNavType<DrivingTestAppointmentSuccessExtra>(false) {
        override fun fromJsonParse(value: String): DrivingTestAppointmentSuccessExtra =
            Gson().fromJson(value, DrivingTestAppointmentSuccessExtra::class.java)

        override fun DrivingTestAppointmentSuccessExtra.getJsonParse(): String =
            Gson().toJson(this)
    }
}
