/*
 * A no-op sheet-type callback: calling it with any DisputedSheetType does nothing.
 */
package com.cysaria.services.salik.createDispute.loggedIn

private object DisputeSheetTypeIgnored : (DisputedSheetType) -> Unit {
    override fun invoke(sheetType: DisputedSheetType) = Unit
}
