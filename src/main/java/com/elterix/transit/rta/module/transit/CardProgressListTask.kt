/*
 * Fetches the card progress list from the TransitInstance and hands the outcome, wrapped as a
 * success or failure Runnable, to AppUtils.dispatcher.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCallback
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.utils.AppUtils

class CardProgressListTask(private val callback: TransitCallback<TransitCardProgressListResponse>,
                           private val instance: TransitInstance,
                           private val request: TransitCardProgressListRequest?): Runnable {
    override fun run() {
        try {
            val result = instance.getCardProgressList(request)
            // A null result makes !! throw NullPointerException, which escapes run uncaught, so
            // this task sends neither callback.
            AppUtils.dispatcher.dispatch(CardProgressListSuccess(callback, result!!))
        } catch (e: TransitException) {
            AppUtils.dispatcher.dispatch(CardProgressListFailure(callback, e))
        }
    }
}
