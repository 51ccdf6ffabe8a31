package com.cysaria.dashboard

import com.cysaria.common.events.CommonEvent

/**
 * Forwards generic error sheet events to the same view model handler as the dashboard.
 */
internal class PublicHolidaySheetEventListener(private val viewModel: DashboardViewModel) : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        viewModel.handleCommonEventListener(event)
    }
}
