/*
 * Country picker callback that passes the chosen NationalityCountryCode to setSelectedCountry on
 * the view model and keeps no state of its own.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseDestination

import com.cysaria.common.components.countrypicker.NationalityCountryCode

class SelectCountryAction(private val viewModel: ChooseDestinationForCancelRegistrationVM) : (NationalityCountryCode) -> Unit {
    override fun invoke(it: NationalityCountryCode) {
        viewModel.setSelectedCountry(it)
    }
}
