/*
 * Fetches the personal card configuration from the TransitInstance with no request argument and
 * hands the outcome, wrapped as a success or failure Runnable, to AppUtils.dispatcher.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCallback
import unnamed.TransitApplyPersonalConfiguration
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.utils.AppUtils

class ApplyPersonalCardConfigurationTask(private val callback: TransitCallback<TransitApplyPersonalConfiguration>,
                               private val instance: TransitInstance): Runnable {
    override fun run() {
        try {
            val result = instance.getApplyPersonalCardConfiguration()
            // A null configuration makes !! throw NullPointerException, which escapes run
            // uncaught, so no callback is sent.
            AppUtils.dispatcher.dispatch(ApplyPersonalCardConfigurationSuccess(callback, result!!))
        } catch (e: TransitException) {
            AppUtils.dispatcher.dispatch(ApplyPersonalCardConfigurationFailure(callback, e))
        }
    }
}
