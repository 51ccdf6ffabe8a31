/*
 * Passes each expiry string unchanged to viewModel.setEmiratesIdExpiry, so it can serve as a
 * (String) -> Unit change callback.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import com.cysaria.vldl.electric_scooter_license.viewmodels.EmiratesIDVerificationViewModel

private class SetEmiratesIdExpiry(
    private val viewModel: EmiratesIDVerificationViewModel,
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.setEmiratesIdExpiry(it)
    }
}
