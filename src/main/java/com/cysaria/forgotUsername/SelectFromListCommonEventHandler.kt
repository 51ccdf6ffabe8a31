/*
 * Forwards each CommonEvent unchanged to the view model's handleCommonEventStates, as the
 * select-from-list screen's event callback.
 */
package com.cysaria.forgotUsername

import com.cysaria.common.events.CommonEvent

internal class SelectFromListCommonEventHandler(private val viewModel: SelectUserFromListViewModel) : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) = viewModel.handleCommonEventStates(event)
}
