/*
 * Binds a fixed item index, so each sheet-type call opens a SelectionDisputeSheet carrying that
 * type and index.
 */
package com.cysaria.services.salik.createDispute.loggedIn

internal class SelectionSheetOpener(
    private val openSheet: (ReviewDisputeSheets) -> Unit,
    private val index: Int
) : (DisputedSheetType) -> Unit {
    override fun invoke(type: DisputedSheetType) {
        openSheet(ReviewDisputeSheets.SelectionDisputeSheet(type, index))
    }
}
