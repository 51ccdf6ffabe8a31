/*
 * Event callback that passes every CommonEvent straight to the view model's handleChangeEvents, so
 * it can serve as a (CommonEvent) -> Unit sink.
 */
package com.cysaria.vldl.common.identityverification.numberplate

import com.cysaria.common.events.CommonEvent
import com.cysaria.vldl.common.identityverification.IdentityVerificationsViewModel

class ViewModelEventHandler(private val viewModel: IdentityVerificationsViewModel) : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        viewModel.handleChangeEvents(event)
    }
}
