/*
 * Builder block that sets isVisiblePublicHolidaySheet back to null rather than false.
 */
package com.cysaria.parking.searchParking

object ResetPublicHolidaySheetStateBlock : (PaymentOptionState.Builder) -> Unit {
    override fun invoke(builder: PaymentOptionState.Builder) {
        builder.isVisiblePublicHolidaySheet = null
    }
}
