/*
 * Shows the details of one vehicle inspection appointment, which arrives as a JSON string in the
 * entry's "appointment" argument and is decoded with Gson. The result goes, with a Hilt view model
 * and the navigation controller, to DetailsVehicleInspectionScreen.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.vldl.vehicleinspection.details.DetailsVIViewModel
import com.cysaria.vldl.vehicleinspection.details.DetailsVehicleInspectionScreen

class DetailsVehicleInspectionRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        val appointmentJson = backStackEntry.arguments?.getString("appointment")
        // A missing argument leaves appointment null, and malformed JSON makes Gson throw.
        val appointment = appointmentJson?.let { Gson().fromJson(it, Appointment::class.java) }
        val viewModel: DetailsVIViewModel = hiltViewModel <DetailsVIViewModel >()
        // An absent argument falls back to a default-constructed Appointment, so the screen always
        // gets a non-null value.
        DetailsVehicleInspectionScreen(viewModel, navController,appointment ?: Appointment())
    }
}
