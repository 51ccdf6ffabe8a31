package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCallback
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.utils.AppUtils

/**
 * Runs the blocking call on the dispatcher's thread and hands the fee of a top-up (or the failure) to the callback
 * through the SDK's dispatcher.
 */
class TopupFeeTask(private val callback: TransitCallback<TransitTopupFee>,
                  private val instance: TransitInstance,
                  private val request: TransitTopupFeeRequest?): Runnable {
    override fun run() {
        try {
            val result = instance.getTopupFee(request)
            AppUtils.dispatcher.dispatch(TransitOperationSuccess(callback, result!!))
        } catch (e: TransitException) {
            AppUtils.dispatcher.dispatch(TransitOperationFailure(callback, e))
        }
    }
}
