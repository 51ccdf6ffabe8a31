/*
 * Callback that sends the view model's controller to the fixed toll trip history destination.
 */
package com.cysaria.services

import com.cysaria.navigation.ServicesDirection

internal class SalikTripsAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navController.navigate(ServicesDirection.tollTripHistory.destination)
    }
}
