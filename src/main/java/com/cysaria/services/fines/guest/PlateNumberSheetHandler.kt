/*
 * Takes any GuestModeBottomSheet and returns without acting on it.
 */
package com.cysaria.services.fines.guest

val PlateNumberSheetHandler: (GuestModeBottomSheet) -> Unit = { guestModeBottomSheet ->
    guestModeBottomSheet.let {
    }
}
