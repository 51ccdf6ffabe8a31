/*
 * Renders the body of the permit OTP screen by delegating to the shared
 * OtpVerificationScreenContent. UI events are routed to the view model's handleCommonEventStates,
 * and the coroutine scope and navigation arguments are passed through unchanged.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.verificationOtp

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.cysaria.common.dao.PermitOtpVerificationArguments
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun OtpVerificationBodyContent(
    paddingValues: PaddingValues,
    viewModel: OtpVerificationViewModel,
    coroutineScope: CoroutineScope,
    arguments: PermitOtpVerificationArguments,
    viewState: OtpVerificationState
) {
    // isEmailVerificationScreen is fixed to false, so this body always uses the non-email variant
    // of the shared content.
    OtpVerificationScreenContent(
        isEmailVerificationScreen = false,
        state = viewState,
        events = viewModel::handleCommonEventStates,
        viewModel = viewModel,
        coroutineScope = coroutineScope,
        arguments = arguments
    )
}
