/*
 * Hides the current bottom sheet by writing null into the shared sheet state.
 */
package com.cysaria.vldl.vehicleregistration.common.searchchassis

import androidx.compose.runtime.MutableState

private fun clearCurrentBottomSheet(currentBottomSheet: MutableState<SearchByChassisNumberBottomSheet?>) =
    writeCurrentBottomSheet(currentBottomSheet, null)
