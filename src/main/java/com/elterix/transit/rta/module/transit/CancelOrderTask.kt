package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCallback
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.utils.AppUtils

/**
 * Runs the blocking call on the dispatcher's thread and hands whether the order was cancelled (or the failure) to the callback
 * through the SDK's dispatcher.
 */
class CancelOrderTask(private val callback: TransitCallback<Boolean>,
                     private val instance: TransitInstance,
                     private val request: TransitCancelOrderRequest?): Runnable {
    override fun run() {
        try {
            val result = instance.cancelOrder(request)
            AppUtils.dispatcher.dispatch(TransitOperationSuccess(callback, result))
        } catch (e: TransitException) {
            AppUtils.dispatcher.dispatch(TransitOperationFailure(callback, e))
        }
    }
}
