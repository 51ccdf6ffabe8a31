/*
 * Selects a multi-story zone by id, then shows the multi-story detail sheet.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

internal class SearchParking4MultiStoryZoneSelect(
    private val viewModel: ParkingMainViewModel,
    private val isShowMultiStoryDetailSheet: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(zoneId: String) {
        // If the helper is null, the selection is skipped, but the sheet below still opens.
        viewModel.multiStoryParkingHelper?.selectedMultiStoryZone(zoneId)
        isShowMultiStoryDetailSheet.value = true
    }
}
