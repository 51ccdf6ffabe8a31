/*
 * Asks the TransitInstance for personal card application info, passing the nullable request as
 * given, and hands the outcome, wrapped as a success or failure Runnable, to AppUtils.dispatcher.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCallback
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.utils.AppUtils

class ApplicationPersonalCardInfoTask(private val callback: TransitCallback<TransitApplicationPersonalCardInfoResponse>,
                                      private val instance: TransitInstance,
                                      private val request: TransitApplicationPersonalCardInfoRequest?): Runnable {
    override fun run() {
        try {
            val result = instance.getApplicationPersonalCardInfo(request)
            // A null result makes !! throw NullPointerException, which escapes run uncaught, so
            // this task sends neither callback.
            AppUtils.dispatcher.dispatch(ApplicationPersonalCardInfoSuccess(callback, result!!))
        } catch (e: TransitException) {
            AppUtils.dispatcher.dispatch(ApplicationPersonalCardInfoFailure(callback, e))
        }
    }
}
