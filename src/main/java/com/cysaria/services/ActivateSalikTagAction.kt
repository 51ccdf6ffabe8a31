/*
 * Zero-argument callback: gets the view model's toll prerequisite route, then navigates there.
 */
package com.cysaria.services

internal class ActivateSalikTagAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.tollPrerequisiteNavRoute
            .get()
            .navigateTo(viewModel.navController)
    }
}
