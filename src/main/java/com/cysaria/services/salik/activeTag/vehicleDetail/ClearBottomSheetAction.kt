/*
 * Resets the shared sheet state to null, undoing whatever BottomSheetSelectAction last set.
 */
package com.cysaria.services.salik.activeTag.vehicleDetail

import androidx.compose.runtime.MutableState

class ClearBottomSheetAction(private val currentBottomSheet: MutableState<VehicleDetailSheetType?>) : () -> Unit {
    override fun invoke() {
        currentBottomSheet.value = null
    }
}
