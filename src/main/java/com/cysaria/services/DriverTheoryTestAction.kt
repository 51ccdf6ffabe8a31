/*
 * A no-argument callback that forwards each call to the view model's driverTheoryTest.
 */
package com.cysaria.services

class DriverTheoryTestAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() { viewModel.driverTheoryTest() }
}
