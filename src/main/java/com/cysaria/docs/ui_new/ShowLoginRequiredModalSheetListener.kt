/*
 * Function object that forwards each CommonEvent it receives to the view model's
 * handleCommonEventListener.
 */
package com.cysaria.docs.ui_new

import com.cysaria.common.events.CommonEvent

private class ShowLoginRequiredModalSheetListener(
    private val viewModel: MyDocsMainViewModel
) : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) =
        viewModel.handleCommonEventListener(event)
}
