package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCallback
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.utils.AppUtils

/**
 * Runs the blocking call on the dispatcher's thread and hands one digital card of the account (or the failure) to the callback
 * through the SDK's dispatcher.
 */
class GetAccountDigitalCardTask(private val callback: TransitCallback<TransitDigitalCard>,
                               private val instance: TransitInstance,
                               private val request: TransitGetAccountDigitalCardRequest?): Runnable {
    override fun run() {
        try {
            val result = instance.getAccountCardDetail(request)
            AppUtils.dispatcher.dispatch(TransitOperationSuccess(callback, result!!))
        } catch (e: TransitException) {
            AppUtils.dispatcher.dispatch(TransitOperationFailure(callback, e))
        }
    }
}
