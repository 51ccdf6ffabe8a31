/*
 * Shows a bottom sheet by writing it into the shared state; clearCurrentBottomSheet uses the same
 * writer with null to hide it.
 */
package com.cysaria.vldl.vehicleregistration.common.searchchassis

import androidx.compose.runtime.MutableState

private fun showCurrentBottomSheet(
    sheet: SearchByChassisNumberBottomSheet,
    currentBottomSheet: MutableState<SearchByChassisNumberBottomSheet?>,
) = writeCurrentBottomSheet(currentBottomSheet, sheet)
