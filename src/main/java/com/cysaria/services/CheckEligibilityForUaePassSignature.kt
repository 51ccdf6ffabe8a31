/*
 * Picks the next step from the login type and the UAE Pass user type: direct plate transfer, the
 * eligibility sheet, or that sheet with the sign-sheet flag set.
 */
package com.cysaria.services

class CheckEligibilityForUaePassSignature(
    private val isUaePassLogin: Boolean,
    private val uaePassUserType: String?,
    private val viewModel: ServicesViewModel
) : (() -> Unit) {
    override fun invoke() {
        if (isUaePassLogin && uaePassUserType == "SOP3") {
            viewModel.plateTransferMainRoute.get().navigateTo(viewModel.navController)
        } else if (!isUaePassLogin) {
            viewModel._uiState.value = viewModel.uiState.value.build(UaePassSignEligibleOn)
        } else {
            // Reached by UAE Pass logins of any other user type, including null.
            viewModel._uiState.value = viewModel.uiState.value.build(UaePassSignSheetOn)
        }
    }
}
