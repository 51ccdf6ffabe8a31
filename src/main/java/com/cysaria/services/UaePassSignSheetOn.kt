/*
 * Sets the same eligibility sheet flag as UaePassSignEligibleOn, plus the uaeSignSheetType flag.
 */
package com.cysaria.services

data object UaePassSignSheetOn : ((ServiceState.Builder) -> Unit) {
    override fun invoke(builder: ServiceState.Builder) {
        builder.uaePassSingEligibleSheet = true
        builder.uaeSignSheetType = true
    }
}
