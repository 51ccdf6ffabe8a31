/*
 * Shows the multi-step appointment booking screen for a back stack entry, passing it a Hilt view
 * model, the navigation controller and the step number read from the entry's arguments.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.vldl.vehicleinspection.bookappoitment.BookAppointmentMainScreen
import com.cysaria.vldl.vehicleinspection.bookappoitment.BookAppoitmentViewModel

class BookAppointmentMainRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        // A present step must be a decimal integer string, because toInt throws
        // NumberFormatException on anything else.
        val step = backStackEntry.arguments?.getString("step")

        val viewModel: BookAppoitmentViewModel = hiltViewModel <BookAppoitmentViewModel >()
        // Starts at step 1 when no step argument is given
        BookAppointmentMainScreen(viewModel = viewModel, navigationController = navController, startStep = step?.toInt() ?: 1)
    }
}
