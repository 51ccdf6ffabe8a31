/*
 * Fetches account card detail from the TransitInstance and hands the outcome, wrapped as a success
 * or failure Runnable, to AppUtils.dispatcher.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCallback
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.utils.AppUtils

class AccountCardDetailTask(private val callback: TransitCallback<TransitPhysicalCard>,
                            private val instance: TransitInstance,
                            private val request: TransitGetAccountPhysicalCardRequest?): Runnable {
    override fun run() {
        try {
            val result = instance.getAccountCardDetail(request)
            // A null result makes !! throw NullPointerException, which escapes run uncaught, so
            // this task sends neither callback.
            AppUtils.dispatcher.dispatch(AccountCardDetailSuccess(callback, result!!))
        } catch (e: TransitException) {
            AppUtils.dispatcher.dispatch(AccountCardDetailFailure(callback, e))
        }
    }
}
