/*
 * Click handler that forwards a multi-story tap to the view model's onClickMultiStory.
 */
package com.cysaria.transaction_history.parking

internal class MultiStoryClick(private val viewModel: ParkingHistoryViewModel) : Function0<Unit> {
    override fun invoke(): Unit {
    this.viewModel.onClickMultiStory()
}
}
