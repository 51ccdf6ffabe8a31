/*
 * Click handler for one centre card in a lazy row: the card's position in items picks the bottom
 * sheet to open.
 */
package com.cysaria.dashboard.more.rtaLocation

internal class LazyRowItemClickAction(
    private val items: List<RtaCenters>,
    private val item: RtaCenters,
    private val viewModel: RTALocationsViewModel,
    private val openSheet: (RTALocationsBottomSheet) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The item's position decides which sheet is opened
        when (items.indexOf(item)) {
            // indexOf returns the first equal element, so a duplicate takes the earliest position;
            // -1 or any index above 2 opens nothing.
            0 -> {
                // Moves the map to the head office before the sheet opens.
                viewModel.updateMapToHeadOffice()
                openSheet(RTALocationsBottomSheet.RtaHeadOfficeSheet)
            }
            1 -> openSheet(RTALocationsBottomSheet.RtaSubBranchSheet(viewModel.populateHappinessData(), "Happiness"))
            2 -> openSheet(RTALocationsBottomSheet.RtaSubBranchSheet(viewModel.populateEyeCenterData(), "EyeCenter"))
        }
    }
}
