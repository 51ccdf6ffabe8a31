/*
 * Forwards every common event raised in the draft sheet to the screen view model's shared
 * handleCommonEventListener.
 */
package com.cysaria.alharees.madinati

import com.cysaria.common.events.CommonEvent

class DraftSheetCommonEventHandler(private val viewModel: MadinatiMainScreenViewModel) :
    (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        viewModel.handleCommonEventListener(event)
    }
}
