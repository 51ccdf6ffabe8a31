package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.TransitCallback
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.utils.AppUtils

/**
 * Fetches a stored picture on the dispatcher's thread through the SDK's instance and hands it (or the failure)
 * to the callback through the SDK's dispatcher.
 */
class PictureTask(private val callback: TransitCallback<TransitPictureResponse>,
                  private val request: TransitPictureRequest): Runnable {
    override fun run() {
        try {
            val result = Transit.getTransitInstance().getPicture(request)
            AppUtils.dispatcher.dispatch(TransitOperationSuccess(callback, result!!))
        } catch (e: TransitException) {
            AppUtils.dispatcher.dispatch(TransitOperationFailure(callback, e))
        }
    }
}
