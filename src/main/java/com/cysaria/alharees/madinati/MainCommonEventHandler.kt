/*
 * Forwards each common event to the screen view model's shared handleCommonEventListener.
 */
package com.cysaria.alharees.madinati

import com.cysaria.common.events.CommonEvent

class MainCommonEventHandler(private val viewModel: MadinatiMainScreenViewModel) :
    (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        viewModel.handleCommonEventListener(event)
    }
}
