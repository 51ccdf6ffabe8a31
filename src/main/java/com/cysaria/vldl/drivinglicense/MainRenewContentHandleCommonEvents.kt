/*
 * Function object that passes each common event unchanged to the view model's handleCommonEvents
 * and does nothing else.
 */
package com.cysaria.vldl.drivinglicense

import com.cysaria.common.events.CommonEvent

private class MainRenewContentHandleCommonEvents(
    private val viewModel: MainRenewDriverViewModel
) : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        viewModel.handleCommonEvents(event)
    }
}
