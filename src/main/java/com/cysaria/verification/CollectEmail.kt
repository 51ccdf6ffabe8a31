/*
 * Collects the flow and stores each emitted email on the view model.
 */
package com.cysaria.verification

import kotlinx.coroutines.flow.Flow

suspend fun Flow<String?>.collectEmail(viewModel: ForgotModuleOtpVerificationViewModel) {
    collect(EmailCollector(viewModel))
}
