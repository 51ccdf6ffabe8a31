/*
 * Fetches card progress detail from the TransitInstance, passing the nullable request as given,
 * and hands the outcome, wrapped as a success or failure Runnable, to AppUtils.dispatcher.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCallback
import unnamed.TransitCardProgressDetail
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.utils.AppUtils

class CardProgressDetailTask(private val callback: TransitCallback<TransitCardProgressDetail>,
                       private val instance: TransitInstance,
                       private val request: TransitGetCardProgressDetailRequest?): Runnable {
    override fun run() {
        try {
            val result = instance.getCardProgressDetail(request)
            // A null result makes !! throw NullPointerException, which escapes run uncaught, so
            // this task sends neither callback.
            AppUtils.dispatcher.dispatch(CardProgressDetailSuccess(callback, result!!))
        } catch (e: TransitException) {
            AppUtils.dispatcher.dispatch(CardProgressDetailFailure(callback, e))
        }
    }
}
