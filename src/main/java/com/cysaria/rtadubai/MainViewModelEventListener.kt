/*
 * Wraps MainViewModel.handleEventListener as a plain (CommonEvent) -> Unit callback.
 */
package com.cysaria.rtadubai

import com.cysaria.common.events.CommonEvent

class MainViewModelEventListener(
    private val viewModel: MainViewModel
) : Function1<CommonEvent, Unit> {

    override fun invoke(event: CommonEvent) {
        viewModel.handleEventListener(event)
    }
}
