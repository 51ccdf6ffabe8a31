/*
 * Closes the sheet held in the shared state by passing it to a supplied close callback.
 */
package com.cysaria.vldl.vehicleregistration.common.searchchassis

import androidx.compose.runtime.MutableState

/** Closes the bottom sheet that is currently shown. */
private class CloseSheetAction(
    private val closeSheet: (SearchByChassisNumberBottomSheet?) -> Unit,
    private val currentBottomSheet: MutableState<SearchByChassisNumberBottomSheet?>,
) : () -> Unit {
    /**
     * The state is read on each call, not at construction, so the latest sheet is passed, and it
     * may be null.
     */
    override fun invoke() = closeSheet(readCurrentBottomSheet(currentBottomSheet))
}
