package com.cysaria.parking.searchParking

/**
 * Handles request to reset bar chart scrolling
 *
 * @property viewModel   Used to reset bar chart scrolling
 */
class ResetBarChartScrollAction(private val viewModel: ParkingMainViewModel) : () -> Unit {
    /**
     * Delegates entirely to the view model; nothing is reset here.
     */
    override fun invoke() {
        viewModel.resetBarChartScroll()
    }
}
