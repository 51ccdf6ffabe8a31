/*
 * Listener that hands every received common event straight to the dashboard view model's handler.
 */
package com.cysaria.dashboard

import com.cysaria.common.events.CommonEvent

private data class ForYourActionScreenCommonEventListener(val viewModel: DashboardViewModel) :
    (CommonEvent) -> Unit {

    override fun invoke(p1: CommonEvent) {
        viewModel.handleCommonEventListener(p1)
    }
}
