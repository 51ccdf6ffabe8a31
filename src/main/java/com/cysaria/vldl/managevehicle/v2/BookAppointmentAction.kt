/*
 * Turns the view model's bookAppointmentCreateApplication into a no-argument callback, and each
 * call passes on the NavHostController given at construction.
 */
package com.cysaria.vldl.managevehicle.v2

import androidx.navigation.NavHostController

internal class BookAppointmentAction(
    private val viewModel: ManageVehicleMainViewModel,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        viewModel.bookAppointmentCreateApplication(navController)
    }
}
