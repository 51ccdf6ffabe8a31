/*
 * Callback that forwards straight to the view model's link salik account navigation.
 */
package com.cysaria.services

internal class LinkSalikAccountAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToLinkSalikAccount()
    }
}
