/*
 * Builder block that shows the error sheet with an empty remote message and sets the error flag.
 */
package com.cysaria.parking.searchParking

object ParseErrorFallbackBlock : (PaymentOptionState.Builder) -> Unit {
    override fun invoke(builder: PaymentOptionState.Builder) {
        builder.remoteErrorMessage = ""
        builder.isErrorSheetVisible = true
        builder.isError = true
    }
}
