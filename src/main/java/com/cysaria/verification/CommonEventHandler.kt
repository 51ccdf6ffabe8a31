/*
 * Adapter that forwards every CommonEvent it receives to the view model's handleCommonEventStates.
 */
package com.cysaria.verification

import com.cysaria.common.events.CommonEvent

internal class CommonEventHandler(
    private val viewModel: ForgotModuleOtpVerificationViewModel,
) : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
    viewModel.handleCommonEventStates(event)
}
}
