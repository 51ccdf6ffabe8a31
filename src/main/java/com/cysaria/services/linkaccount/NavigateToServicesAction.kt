/*
 * Zero-argument callback that asks the view model to navigate to services.
 */
package com.cysaria.services.linkaccount

internal class NavigateToServicesAction(private val viewModel: LinkSalikViewModel): Function0<Unit>{
    override fun invoke() {
        viewModel.navigateToServices()
    }
}
