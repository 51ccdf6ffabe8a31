/*
 * Shows the reschedule screen for an existing appointment. The appointment's JSON is read from the
 * entry's "appointment" argument, decoded with Gson, and given with a Hilt booking view model and
 * the navigation controller to RescheduleAppointmentScreen.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.vldl.vehicleinspection.bookappoitment.BookAppoitmentViewModel
import com.cysaria.vldl.vehicleinspection.details.RescheduleAppointmentScreen

class RescheduleAppointmentRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        val appointmentJson = backStackEntry.arguments?.getString("appointment")
        // Gson throws on malformed JSON, and an absent argument yields null here, which the call
        // below replaces with a default Appointment.
        val appointment = appointmentJson?.let { Gson().fromJson(it, Appointment::class.java) }
        val viewModel: BookAppoitmentViewModel = hiltViewModel <BookAppoitmentViewModel >()

        RescheduleAppointmentScreen(viewModel, navController,appointment ?: Appointment())
    }
}
