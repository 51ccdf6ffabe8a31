package com.cysaria.parking.searchParking

import com.cysaria.common.dao.smartParking.CheckOutResponse

/** State updater to store the checkout response and show the cancelled or the successful checkout sheet. */
internal class SmartParkingCheckOutResultUpdate(private val data: CheckOutResponse,
		private val isCancelled: Boolean) : Function1<SearchParkingState.Builder, Unit> {
    override fun invoke(builder: SearchParkingState.Builder): Unit {
        // Stored in both branches, so either sheet can read it.
        builder.checkoutResponse = data
        // Exactly one sheet flag is set; neither flag is ever cleared here.
        if (isCancelled) {
            builder.isVisibleCancelledSprSheet = true
        } else {
            builder.showSuccessfullyCheckoutSpr = true
        }
    }
}
