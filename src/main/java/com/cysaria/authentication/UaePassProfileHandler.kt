/*
 * A callback that hands the received string to the view model's getProfileByUaeCode.
 */
package com.cysaria.authentication

internal class UaePassProfileHandler(
    private val viewModel: AuthenticationViewModel
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.getProfileByUaeCode(it)
    }
}
