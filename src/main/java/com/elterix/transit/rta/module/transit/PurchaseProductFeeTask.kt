package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCallback
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.utils.AppUtils

/**
 * Runs the blocking call on the dispatcher's thread and hands the fee of a travel product (or the failure) to the callback
 * through the SDK's dispatcher.
 */
class PurchaseProductFeeTask(private val callback: TransitCallback<TransitPurchaseProductFeeResponse>,
                            private val instance: TransitInstance,
                            private val request: TransitPurchaseProductFeeRequest?): Runnable {
    override fun run() {
        try {
            val result = instance.getPurchaseTravelPassFee(request)
            AppUtils.dispatcher.dispatch(TransitOperationSuccess(callback, result!!))
        } catch (e: TransitException) {
            AppUtils.dispatcher.dispatch(TransitOperationFailure(callback, e))
        }
    }
}
