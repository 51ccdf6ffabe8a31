/*
 * Forwards each auto-renew confirmation sheet event unchanged to the dashboard view model's shared
 * common-event handler.
 */
package com.cysaria.dashboard

import com.cysaria.common.events.CommonEvent

internal class AutoRenewConfirmationSheetEventListener(private val viewModel: DashboardViewModel) : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        viewModel.handleCommonEventListener(event)
    }
}
