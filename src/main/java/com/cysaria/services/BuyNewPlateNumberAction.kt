/*
 * Callback that hands the click to the view model's plate service access check.
 */
package com.cysaria.services

internal class BuyNewPlateNumberAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.checkPlateServiceAccess()
    }
}
