/*
 * Runs the retry callback held in a Compose State, or does nothing when that callback is null.
 */
package com.cysaria.common.otpverification.common.ui

import androidx.compose.runtime.State

private class CommonOtpVerificationRetryAction(
    private val currentOnRetryAction: State<(() -> Unit)?>,
) : () -> Unit {
    override fun invoke() {
        // Because the State is read on each click, the most recent lambda runs rather than the one
        // present when this object was built.
        currentOnRetryAction.value?.invoke()
    }
}
