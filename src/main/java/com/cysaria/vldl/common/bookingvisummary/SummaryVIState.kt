/*
 * Holds the summary view's error, loader, center-list and selected-address values, and derives
 * updated copies through a Builder. The Builder is seeded from an existing state, a block
 * overwrites chosen fields, and a new instance is constructed.
 */
package com.cysaria.vldl.common.bookingvisummary

import com.cysaria.common.dao.vldl.InspectionCenter
import com.cysaria.vldl.dao.SelectedCenterAddress

data class SummaryVIState constructor(
    val errorMessage: String? = null,
    val showErrorBottomSheet: Boolean = false,
    var isErrorBottomSheetShowed: Boolean = false,
    val loader: Boolean = false,
    val listInsepctionCenters: List<InspectionCenter> = emptyList(),
    val selectedCenterAddress: SelectedCenterAddress = SelectedCenterAddress()
) {
    /**
     * Fields the block leaves alone keep the receiver's values; for example build { loader = true
     * } changes only loader and returns a new instance.
     */
    fun build(block: Builder.() -> Unit): SummaryVIState = Builder(this).apply(block).build()

    class Builder(
        state: SummaryVIState
    ) {
        var errorMessage: String? = state.errorMessage
        var showErrorBottomSheet: Boolean = state.showErrorBottomSheet
        // isErrorBottomSheetShowed is a var on the state too, so it can also change in place
        // without build.
        var isErrorBottomSheetShowed: Boolean = state.isErrorBottomSheetShowed
        var loader: Boolean = state.loader
        var listInsepctionCenters: List<InspectionCenter> = state.listInsepctionCenters
        var selectedCenterAddress: SelectedCenterAddress = state.selectedCenterAddress
        // The Builder copies every constructor field, so no value falls back to its default.
        fun build(): SummaryVIState = SummaryVIState(
            errorMessage = errorMessage,
            showErrorBottomSheet = showErrorBottomSheet,
            isErrorBottomSheetShowed = isErrorBottomSheetShowed,
            loader = loader,
            listInsepctionCenters = listInsepctionCenters,
            selectedCenterAddress = selectedCenterAddress
        )
    }
}
