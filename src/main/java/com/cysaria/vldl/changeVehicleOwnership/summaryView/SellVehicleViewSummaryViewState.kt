/*
 * Summary screen state: loader, checkbox, error text and a nullable error sheet flag.
 */
package com.cysaria.vldl.changeVehicleOwnership.summaryView

data class SellVehicleViewSummaryViewState(
    val loader: Boolean = false,
    var errorMsg: String = "",
    var isRemoteErrorSheetVisible: Boolean? = null,
    var checkBoxValueChange: Boolean = false,
)
