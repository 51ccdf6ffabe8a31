/*
 * Fetches a physical card from the TransitInstance and hands the outcome, wrapped as a success or
 * failure Runnable, to AppUtils.dispatcher.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCallback
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.utils.AppUtils

class PhysicalCardTask(private val callback: TransitCallback<TransitPhysicalCard>,
                      private val instance: TransitInstance,
                      private val request: TransitGetPhysicalCardRequest?): Runnable {
    override fun run() {
        try {
            val result = instance.getPhysicalCard(request)
            // A null card makes !! throw NullPointerException, which escapes run uncaught, so no
            // callback is sent.
            AppUtils.dispatcher.dispatch(PhysicalCardSuccess(callback, result!!))
        } catch (e: TransitException) {
            AppUtils.dispatcher.dispatch(PhysicalCardFailure(callback, e))
        }
    }
}
