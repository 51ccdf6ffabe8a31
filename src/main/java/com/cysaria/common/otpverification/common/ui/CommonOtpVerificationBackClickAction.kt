/*
 * Turns a back-button callback into a no-argument action that runs it only when
 * isLinkTrafficFileOtpFeature is true.
 */
package com.cysaria.common.otpverification.common.ui

private class CommonOtpVerificationBackClickAction(
    private val isLinkTrafficFileOtpFeature: Boolean,
    private val onClickBackButton: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // When the flag is false, the click is ignored and onClickBackButton is never called.
        if (isLinkTrafficFileOtpFeature) {
            onClickBackButton()
        }
    }
}
