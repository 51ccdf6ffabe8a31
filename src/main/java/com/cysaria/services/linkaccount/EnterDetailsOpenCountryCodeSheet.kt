/*
 * Opens the country-code bottom sheet through the injected opener, but does nothing while the
 * link-account state is loading.
 */
package com.cysaria.services.linkaccount

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

internal class EnterDetailsOpenCountryCodeSheet(
    private val state: LinkAccountState,
    private val openSheet: (CommonBottomSheetScreen) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (!state.isLoading) {
            openSheet(CommonBottomSheetScreen.CountryCode)
        }
    }
}
