package com.cysaria.vldl.vehiclelicense

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * How MainRenewReplaceVehicleLicenseScreen's remembered states are read and written from its
 * compiled-form lambdas (what a `by` delegate compiles to): the screen's state, the web view sheet
 * and the logged-in dropdown's string sheet.
 */
internal fun screenStateOf(state: State<RenewReplaceVehicleState>): RenewReplaceVehicleState = state.value

internal fun setShowWebViewSheet(showWebViewSheet: MutableState<Boolean>, show: Boolean) {
    showWebViewSheet.value = show
}

internal fun setLoggedInOpenStringSheet(openStringSheet: MutableState<Boolean>, open: Boolean) {
    openStringSheet.value = open
}
