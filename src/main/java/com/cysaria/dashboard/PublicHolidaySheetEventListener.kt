package com.cysaria.dashboard

import com.cysaria.common.events.CommonEvent

/**
 * Forwards the public holiday sheet's events to the dashboard view model's shared handler.
 */
internal class PublicHolidaySheetEventListener(private val viewModel: DashboardViewModel) : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        viewModel.handleCommonEventListener(event)
    }
}
