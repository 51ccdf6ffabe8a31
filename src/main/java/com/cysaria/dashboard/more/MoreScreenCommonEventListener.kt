/*
 * Turns the view model into a plain callback that hands every common event it receives to the view
 * model's handler.
 */
package com.cysaria.dashboard.more

import com.cysaria.common.events.CommonEvent

internal class MoreScreenCommonEventListener(
    private val viewModel: MoreScreenViewModel
): (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        viewModel.handleCommonEventListener(event)
    }
}
