/*
 * Turns a sheet-opening callback into a no-argument function that always asks for the CountryCode
 * screen.
 */
package com.cysaria.profile.manageprofile

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

private class OpenCountryCodeSheet(
    private val openSheet: (CommonBottomSheetScreen) -> Unit
) : () -> Unit {
    override fun invoke() = openSheet(CommonBottomSheetScreen.CountryCode)
}
