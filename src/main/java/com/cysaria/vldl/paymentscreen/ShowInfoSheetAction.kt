/*
 * Opens the verification bottom sheet and sets its type to Info on the payment state builder.
 */
package com.cysaria.vldl.paymentscreen

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType

internal object ShowInfoSheetAction : ((PaymentState.Builder) -> Unit) {

    override fun invoke(builder: PaymentState.Builder) {
        builder.showVerificationSheet = true
        builder.vldlBottomSheetType = BottomSheetType.Info
    }
}
