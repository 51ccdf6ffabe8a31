/*
 * Selects the given multi-story zone through the helper and then opens the detail sheet, the same
 * two steps as the detail action.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

internal class MultiStoryZoneSelectAction(
    private val viewModel: ParkingMainViewModel,
    private val isShowMultiStoryDetailSheet: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // When the helper is null, no zone is selected, yet the visibility flag below is still
        // set.
        viewModel.multiStoryParkingHelper?.selectedMultiStoryZone(it)
        isShowMultiStoryDetailSheet.value = true
    }
}
