/*
 * Adapts the view model's guest phone update into a plain no-argument callback; each call runs
 * guestUpdatePhoneNumber once.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import com.cysaria.vldl.electric_scooter_license.viewmodels.EScooterChangePhoneVisitorViewModel

class EScooterChangePhoneVisitorGuestUpdateAction(
    private val viewModel: EScooterChangePhoneVisitorViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.guestUpdatePhoneNumber()
    }
}
