/*
 * Forwards each CommonEvent unchanged to the view model's handleCommonEventStates, as a plain
 * callback for the OTP sheet.
 */
package com.cysaria.forgotUsername

import com.cysaria.common.events.CommonEvent

internal class OtpSheetCommonEventHandler(private val viewModel: SelectUserFromListViewModel) : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) = viewModel.handleCommonEventStates(event)
}
