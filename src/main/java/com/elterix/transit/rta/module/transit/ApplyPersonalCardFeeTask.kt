/*
 * Asks the TransitInstance for the personal card fee and hands the outcome, wrapped as a success
 * or failure Runnable, to AppUtils.dispatcher.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCallback
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.utils.AppUtils

class ApplyPersonalCardFeeTask(private val callback: TransitCallback<TransitApplyPersonalCardFeeResponse>,
                               private val instance: TransitInstance,
                               private val request: TransitApplyPersonalCardFeeRequest?): Runnable {
    override fun run() {
        try {
            val result = instance.getApplyPersonalCardFee(request)
            // A null fee response makes !! throw NullPointerException, which escapes run uncaught,
            // so this task sends neither callback.
            AppUtils.dispatcher.dispatch(ApplyPersonalCardFeeSuccess(callback, result!!))
        } catch (e: TransitException) {
            AppUtils.dispatcher.dispatch(ApplyPersonalCardFeeFailure(callback, e))
        }
    }
}
