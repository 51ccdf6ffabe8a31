/*
 * Accepts a NationalityCountryCode and discards it, returning Unit without reading, storing or
 * forwarding the value.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import com.cysaria.common.components.countrypicker.NationalityCountryCode

private object NationalityCountryCodeHandler : (NationalityCountryCode) -> Unit {
    override fun invoke(it: NationalityCountryCode) {
    }
}
