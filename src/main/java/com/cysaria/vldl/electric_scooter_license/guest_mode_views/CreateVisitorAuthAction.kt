/*
 * Turns the view model's createVisitorAuth into a plain no-argument callback that calls it on
 * every invocation.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import com.cysaria.vldl.electric_scooter_license.viewmodels.VisitorAuthenticationScreenViewModel

internal class CreateVisitorAuthAction(
    private val viewModel: VisitorAuthenticationScreenViewModel,
) : () -> Unit {
    override operator fun invoke() {
        viewModel.createVisitorAuth()
    }
}
