/*
 * Callback that sends the view model's controller straight to the fixed toll violation dispute
 * destination.
 */
package com.cysaria.services

import com.cysaria.navigation.ServicesDirection

internal class SalikViolationsAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navController.navigate(ServicesDirection.tollViolationDispute.destination)
    }
}
