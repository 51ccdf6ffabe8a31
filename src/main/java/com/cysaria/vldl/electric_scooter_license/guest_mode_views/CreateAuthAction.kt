/*
 * Wraps the view model's createAuth call in a no-argument function object, so it can be passed as
 * an action.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import com.cysaria.vldl.electric_scooter_license.viewmodels.EmiratesIDVerificationViewModel

internal class CreateAuthAction(
    private val viewModel: EmiratesIDVerificationViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.createAuth()
    }
}
