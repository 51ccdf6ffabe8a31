package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCallback
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.utils.AppUtils

/**
 * Runs the blocking call on the dispatcher's thread and hands the details of a personal-card renewal (or the failure) to the callback
 * through the SDK's dispatcher.
 */
class RenewalPersonalCardInfoTask(private val callback: TransitCallback<TransitRenewalPersonalCardInfoResponse>,
                                 private val instance: TransitInstance,
                                 private val request: TransitRenewalPersonalCardInfoRequest?): Runnable {
    override fun run() {
        try {
            val result = instance.getRenewalPersonalCardInfo(request)
            AppUtils.dispatcher.dispatch(TransitOperationSuccess(callback, result!!))
        } catch (e: TransitException) {
            AppUtils.dispatcher.dispatch(TransitOperationFailure(callback, e))
        }
    }
}
