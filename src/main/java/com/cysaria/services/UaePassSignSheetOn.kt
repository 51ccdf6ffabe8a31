package com.cysaria.services

/**
 * Opens the same sheet and also sets the sheet type flag.
 */
data object UaePassSignSheetOn : ((ServiceState.Builder) -> Unit) {
    override fun invoke(p1: ServiceState.Builder) {
        p1.uaePassSingEligibleSheet = true
        p1.uaeSignSheetType = true
    }
}
