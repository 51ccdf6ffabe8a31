/*
 * Holds date, authority and amount as Strings; nothing here is parsed or validated.
 */
package com.cysaria.common.bottomsheet.vldlsheets

data class FinesBottomSheetDataImp(
    val date: String,
    val authority: String,
    val amount: String
)
