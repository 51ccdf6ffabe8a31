/*
 * Takes a zone identifier string, passes it to the multi-story helper's zone selection, and then
 * opens the multi-story detail sheet.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

internal class MultiStoryZoneDetailAction(
    private val viewModel: ParkingMainViewModel,
    private val isShowMultiStoryDetailSheet: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // If multiStoryParkingHelper is null, the safe call skips the selection, but the sheet
        // still opens on the next line.
        viewModel.multiStoryParkingHelper?.selectedMultiStoryZone(it)
        isShowMultiStoryDetailSheet.value = true
    }
}
