/*
 * Passes the chosen option string straight to the view model's onOTPVerificationOptionSelected.
 */
package com.cysaria.forgotUsername

internal class OtpVerificationOptionSelectedHandler(private val viewModel: SelectUserFromListViewModel) : (String) -> Unit {
    override fun invoke(it: String) = viewModel.onOTPVerificationOptionSelected(it)
}
