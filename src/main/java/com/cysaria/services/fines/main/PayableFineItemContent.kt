/*
 * Emits PayForOthersTopHeaderCard and then SelectAllCheckBoxRowContent for the current tab,
 * passing the state and the event callback on unchanged. The mode is passed as a function, so the
 * callee reads it itself instead of getting a fixed value.
 */
package com.cysaria.services.fines.main

import androidx.compose.runtime.Composable
import com.cysaria.common.dao.ServicesFineMainScreenArguments
import com.cysaria.common.events.CommonEvent

internal class PayableFineItemContent(
    private val isPayForOthersMode: () -> Boolean,
    private val argument: ServicesFineMainScreenArguments,
    private val currentTab: FinesTabs,
    private val state: FineMainState,
    private val events: (CommonEvent) -> Unit,
) {

    @Composable
    operator fun invoke() {
        PayForOthersTopHeaderCard(isPayForOthersMode, argument)
        SelectAllCheckBoxRowContent(currentTab, state, events)
    }
}
