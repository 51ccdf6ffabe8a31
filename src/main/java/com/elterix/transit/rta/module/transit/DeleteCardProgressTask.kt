package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCallback
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.utils.AppUtils

/**
 * Runs the blocking call on the dispatcher's thread and hands whether the application was deleted (or the failure) to the callback
 * through the SDK's dispatcher.
 */
class DeleteCardProgressTask(private val callback: TransitCallback<Boolean>,
                            private val instance: TransitInstance,
                            private val request: TransitDeleteCardProgressRequest?): Runnable {
    override fun run() {
        try {
            val result = instance.deleteCardProgress(request)
            AppUtils.dispatcher.dispatch(TransitOperationSuccess(callback, result))
        } catch (e: TransitException) {
            AppUtils.dispatcher.dispatch(TransitOperationFailure(callback, e))
        }
    }
}
