package com.cysaria.services

import com.cysaria.navigation.ServicesDirection

/**
 * Passed from FinesInquiryAction to run only through the TFN check call.
 */
internal class FinesInquiryProceedAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        ServicesDirection.navigateToFinesMainScreen(viewModel.navController)
    }
}
