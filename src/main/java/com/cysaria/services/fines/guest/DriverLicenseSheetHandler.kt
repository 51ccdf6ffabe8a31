/*
 * Takes any GuestModeBottomSheet and returns without acting on it.
 */
package com.cysaria.services.fines.guest

val DriverLicenseSheetHandler: (GuestModeBottomSheet) -> Unit = {
    it.let {
    }
}
