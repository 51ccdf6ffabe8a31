/*
 * Builder action that sets the builder's resendEmailClicked count to 3 when invoked.
 */
package com.cysaria.verification

class ResetBlockedStateBlock : (ForgotModuleOtpVerificationState.Builder) -> Unit {
    override fun invoke(state: ForgotModuleOtpVerificationState.Builder) {
        state.resendEmailClicked = 3
    }
}
