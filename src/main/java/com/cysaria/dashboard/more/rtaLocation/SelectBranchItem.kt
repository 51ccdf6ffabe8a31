/*
 * Pairs a chosen branch with the sheet type string it was selected for.
 */
package com.cysaria.dashboard.more.rtaLocation

data class SelectBranchItem(
    val branchItem: RtaBranches,
    val selectedSheetType: String,

)
