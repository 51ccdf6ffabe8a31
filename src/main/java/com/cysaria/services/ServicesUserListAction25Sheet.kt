package com.cysaria.services

import com.cysaria.navigation.ServicesDirection

/**
 * Passed from ServicesUserListAction25 to run only through the TFN check call.
 */
internal class ServicesUserListAction25Sheet(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        ServicesDirection.navigateToFinesMainScreen(viewModel.navController)
    }
}
