/*
 * Navigation destination for booking a vehicle-license renewal appointment: it reads a
 * JSON-encoded Appointment from the route arguments, decodes it with Gson and renders
 * RenewVLBookAppointmentScreen.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.vldl.vehicleinspection.bookappoitment.BookAppoitmentViewModel
import com.cysaria.vldl.vehicleinspection.bookappoitment.RenewVLBookAppointmentScreen

class RenewVlAppointmentDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // A missing bundle or argument leaves data null.
        val data = it.arguments?.getString("appointment")

        val appointment = if (data != null) {
            Gson().fromJson(data, Appointment::class.java)
        } else {
            null
        }

        val bookAppoitmentViewModel: BookAppoitmentViewModel = hiltViewModel()

        // A null result falls back to a default-constructed Appointment, so the screen always gets
        // a non-null value.
        RenewVLBookAppointmentScreen(
            viewModel = bookAppoitmentViewModel,
            navController = navController,
            appointment ?: Appointment()
        )
    }
}
