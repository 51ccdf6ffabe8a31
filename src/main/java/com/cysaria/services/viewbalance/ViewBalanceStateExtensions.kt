/*
 * Decides whether the continue action is enabled, based on the required fields of the currently
 * selected page.
 */
package com.cysaria.services.viewbalance

fun ViewBalanceState.toEnableContinue(): Boolean {

    // Page 1 needs both an account number and a PIN. Any other page needs emirate, category, plate
    // code, plate number and phone number to be non-empty.
    if (currentPageState == 1) {
        return salikAccountNumber.isNotEmpty() && salikAccountPin.isNotEmpty()
    } else {

        return emirate.isNotEmpty() &&
            vehicleCategory.isNotEmpty() &&
            vehiclePlateCode.isNotEmpty() &&
            vehiclePlateNumber.isNotEmpty() && phoneNumber.isNotEmpty()
    }
}
