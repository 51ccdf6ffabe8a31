/*
 * Click handler for the guest phone country code field that asks the supplied openSheet callback
 * to show the country code sheet.
 */
package com.cysaria.alharees.screens.generalfeedback

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

private class GuestPhoneNumberCountryCodeClick(
    private val openSheet: (CommonBottomSheetScreen) -> Unit,
) : () -> Unit {
    override fun invoke() {
        openSheet(CommonBottomSheetScreen.CountryCode)
    }
}
