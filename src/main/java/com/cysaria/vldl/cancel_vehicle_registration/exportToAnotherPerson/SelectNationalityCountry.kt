/*
 * Writes the chosen NationalityCountryCode straight into the view model's selectedCountry
 * property. It does no validation and does not change any sheet's visibility.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson

import com.cysaria.common.components.countrypicker.NationalityCountryCode

private class SelectNationalityCountry(
    private val viewModel: ExportToAnotherPersonVM
) : Function1<NationalityCountryCode, Unit> {
    override fun invoke(p1: NationalityCountryCode) {
        viewModel.selectedCountry = p1
    }
}
