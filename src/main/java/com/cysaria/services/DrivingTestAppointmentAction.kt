/*
 * Callback that forwards to the view model's book-or-change driving test navigation.
 */
package com.cysaria.services

internal class DrivingTestAppointmentAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToBookOrChangeDrivingTest()
    }
}
