package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCallback
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.utils.AppUtils

/**
 * Runs the blocking call on the dispatcher's thread and hands what resetting a card's PIN takes (or the failure) to the callback
 * through the SDK's dispatcher.
 */
class ResettingPinInfoTask(private val callback: TransitCallback<TransitResettingPinInfoResponse>,
                          private val instance: TransitInstance,
                          private val request: TransitResettingPinInfoRequest?): Runnable {
    override fun run() {
        try {
            val result = instance.getResettingPinInfo(request)
            AppUtils.dispatcher.dispatch(TransitOperationSuccess(callback, result!!))
        } catch (e: TransitException) {
            AppUtils.dispatcher.dispatch(TransitOperationFailure(callback, e))
        }
    }
}
