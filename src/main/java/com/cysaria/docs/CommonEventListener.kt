/*
 * Forwards each CommonEvent it receives to the view model's handleCommonEventListener, so it can
 * be passed anywhere an event callback is expected.
 */
package com.cysaria.docs

import com.cysaria.common.events.CommonEvent

private class CommonEventListener (
    private val viewModel: MyDocsViewModel
) : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        viewModel.handleCommonEventListener(event)
    }
}
