/*
 * Two sheet variants: a message sheet, or a typed selection sheet whose index defaults to -1.
 */
package com.cysaria.services.salik.createDispute.loggedIn

sealed class ReviewDisputeSheets {
    data class InfoSheet(val message: String) : ReviewDisputeSheets()
    data class SelectionDisputeSheet(
        val sheetType: DisputedSheetType,
        val index: Int = -1
    ) : ReviewDisputeSheets()
}
