/*
 * Shows the inspection center view for an appointment passed as JSON in the entry's "appointment"
 * argument. The appointment is decoded with Gson and handed, with a Hilt view model and the
 * navigation controller, to InspectionCenterView.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.vldl.vehicleinspection.bookappoitment.BookAppoitmentViewModel
import com.cysaria.vldl.vehicleinspection.bookappoitment.InspectionCenterView

class InspectionCenterRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        val appointmentJson = backStackEntry.arguments?.getString("appointment")
        val appointment = appointmentJson?.let { Gson().fromJson(it, Appointment::class.java) }
        val viewModel: BookAppoitmentViewModel = hiltViewModel <BookAppoitmentViewModel >()

        // Without the argument a default-constructed Appointment is passed, so
        // InspectionCenterView never receives null.
        InspectionCenterView(viewModel, navController,appointment ?: Appointment())
    }
}
