/*
 * Wraps a supplied no-argument action and forwards each call to it, adding nothing else.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail

private class DriveSomeOneElseViewOpenCountryCodeSheetAction(
    private val onOpenCountryCodeSheet: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onOpenCountryCodeSheet.invoke()
    }

}
