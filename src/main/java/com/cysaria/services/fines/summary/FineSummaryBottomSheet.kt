/*
 * Lists the bottom sheets of the fine summary screen, where the only case is an error sheet.
 */
package com.cysaria.services.fines.summary

sealed class FineSummaryBottomSheet {
    object ErrorBottomSheet : FineSummaryBottomSheet()
}
