/*
 * Adapts the view model's setSelectedCountry into a one-argument callback, so a picker can hand
 * over the chosen NationalityCountryCode without holding the view model itself.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import com.cysaria.common.components.countrypicker.NationalityCountryCode
import com.cysaria.vldl.electric_scooter_license.viewmodels.VisitorAuthenticationScreenViewModel

internal class NationalityCountrySelectedAction(
    private val viewModel: VisitorAuthenticationScreenViewModel,
) : (NationalityCountryCode) -> Unit {
    override operator fun invoke(it: NationalityCountryCode) {
        viewModel.setSelectedCountry(it)
    }
}
