/*
 * Shows the booking confirmation for an appointment decoded with Gson from the entry's
 * "appointment" argument. It logs the appointment and passes it, with a Hilt view model and the
 * navigation controller, to SuccessBookingAppointment.
 */
package com.cysaria.rtadubai

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.vldl.vehicleinspection.bookappoitment.BookAppoitmentViewModel
import com.cysaria.vldl.vehicleinspection.bookappoitment.SuccessBookingAppointment

class SuccessBookingRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        val appointmentJson = backStackEntry.arguments?.getString("appointment")
        val appointment = appointmentJson?.let { Gson().fromJson(it, Appointment::class.java) }
        // Logged at error level under the "success" tag, and a missing argument logs the text
        // "null".
        Log.e("success",appointment.toString())
        val viewModel: BookAppoitmentViewModel = hiltViewModel <BookAppoitmentViewModel >()
        // Unlike the other appointment routes, no default Appointment is substituted, so this call
        // can receive null.
        SuccessBookingAppointment(viewModel = viewModel, navController = navController, appointment)
    }
}
