/*
 * Callback that uses none of the view model's methods: ServicesDirection moves its controller to
 * the pay-fines-for-others screen.
 */
package com.cysaria.services

import com.cysaria.navigation.ServicesDirection

internal class PayFinesForOthersAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        ServicesDirection.navigateToPayFinesForOtherScreen(viewModel.navController)
    }
}
