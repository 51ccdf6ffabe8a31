/*
 * Clears the remote-error flag and hides the verification sheet on the payment state builder.
 */
package com.cysaria.vldl.paymentscreen

internal object ResetErrorBottomSheetAction : ((PaymentState.Builder) -> Unit) {

    override fun invoke(builder: PaymentState.Builder) {
        builder.isErrorRemote = false
        builder.showVerificationSheet = false
    }
}
