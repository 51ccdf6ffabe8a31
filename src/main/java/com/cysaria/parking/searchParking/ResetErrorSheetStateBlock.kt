/*
 * Builder block that sets isErrorSheetVisible back to null rather than false.
 */
package com.cysaria.parking.searchParking

object ResetErrorSheetStateBlock : (PaymentOptionState.Builder) -> Unit {
    override fun invoke(builder: PaymentOptionState.Builder) {
        builder.isErrorSheetVisible = null
    }
}
