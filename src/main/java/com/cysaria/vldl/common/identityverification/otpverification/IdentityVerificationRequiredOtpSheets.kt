/*
 * Shows the phone-number and OTP bottom sheets of the identity flow. Each sheet gets its own
 * visibility flag, and both share one dismiss callback, view model and event sink.
 */
package com.cysaria.vldl.common.identityverification.otpverification

import androidx.compose.runtime.Composable
import com.cysaria.common.events.VLDLEvents
import com.cysaria.vldl.common.identityverification.IdentityVerificationsViewModel

@Composable
fun IdentityVerificationRequiredOtpSheets(
    identityVerificationsViewModel: IdentityVerificationsViewModel,
    onEventsFromIdentityVerificationFlow: (VLDLEvents) -> Unit,
    showPhoneVerificationSheet: Boolean,
    showOtpVerificationSheet: Boolean,
    onDismissSheet: () -> Unit,
) {
    // Both sheets are composed on every recomposition whatever the flags are; the Boolean passed
    // first is the only thing that differs between them.
    VerifyPhoneNumberBottomSheet(showPhoneVerificationSheet, onDismissSheet, identityVerificationsViewModel, onEventsFromIdentityVerificationFlow)
    OtpVerificationBottomSheet(showOtpVerificationSheet, onDismissSheet, identityVerificationsViewModel, onEventsFromIdentityVerificationFlow)
}
