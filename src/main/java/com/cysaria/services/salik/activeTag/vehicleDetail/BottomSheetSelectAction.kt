/*
 * A function object that shows a given sheet by writing it into the shared sheet state.
 */
package com.cysaria.services.salik.activeTag.vehicleDetail

import androidx.compose.runtime.MutableState

class BottomSheetSelectAction(private val currentBottomSheet: MutableState<VehicleDetailSheetType?>) : (VehicleDetailSheetType) -> Unit {
    override fun invoke(it: VehicleDetailSheetType) {
        // This replaces any sheet already set, and ClearBottomSheetAction resets it to null.
        currentBottomSheet.value = it
    }
}
