/*
 * Builder block that stores the payment arguments as the pending purchase request and logs them.
 * PurchaseResultCollector later reads the zone code and duration from it.
 */
package com.cysaria.parking.searchParking

import android.util.Log
import com.cysaria.common.dao.PaymentArguments

class SaveInitiatePurchaseBlock(private val argument: PaymentArguments) : (PaymentOptionState.Builder) -> Unit {
    override fun invoke(builder: PaymentOptionState.Builder) {
        builder.initiatePurshaseRequest = argument
        Log.i("PurchaseAAAAA",builder.initiatePurshaseRequest.toString())
    }
}
