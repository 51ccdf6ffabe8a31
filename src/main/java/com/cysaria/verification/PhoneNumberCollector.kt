/*
 * Flow collector that overwrites the view model's phoneNumber with each emitted value, null
 * included.
 */
package com.cysaria.verification

import kotlinx.coroutines.flow.FlowCollector

class PhoneNumberCollector(
    private val viewModel: ForgotModuleOtpVerificationViewModel
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        viewModel.phoneNumber = value
    }
}
