/*
 * Sets the shared visibility flag to true for every CommonEvent, whatever it holds; the event is
 * never read, and this class never hides the sheet.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.runtime.MutableState

import com.cysaria.common.events.CommonEvent

internal class ShowBottomSheetOnEvent(
    private val isBottomSheetVisible: MutableState<Boolean>,
) : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) {
        isBottomSheetVisible.value = true
    }
}
