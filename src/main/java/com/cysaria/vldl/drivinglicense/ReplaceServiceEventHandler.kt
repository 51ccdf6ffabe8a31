/*
 * Handles an event raised from the string sheet. It closes the sheet first, then forwards the same
 * event to the view model's common event handling.
 */
package com.cysaria.vldl.drivinglicense

import androidx.compose.runtime.MutableState
import com.cysaria.common.events.CommonEvent

internal class ReplaceServiceEventHandler(
    private val viewModel: MainRenewDriverViewModel,
    private val openStringSheet: MutableState<Boolean>
) : (CommonEvent) -> Unit {
    override operator fun invoke(it: CommonEvent) {
        openStringSheet.value = false
        viewModel.handleCommonEvents(it)
    }
}
