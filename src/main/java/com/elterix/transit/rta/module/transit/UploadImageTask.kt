/*
 * Sends the image request to the TransitInstance's uploadImage and hands the outcome, wrapped as a
 * success or failure Runnable, to AppUtils.dispatcher.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCallback
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.utils.AppUtils

class UploadImageTask(private val callback: TransitCallback<TransitUploadImageResponse>,
                      private val instance: TransitInstance,
                      private val request: TransitUploadImageRequest?): Runnable {
    override fun run() {
        try {
            val result = instance.uploadImage(request)
            // A null response makes !! throw NullPointerException, which escapes run uncaught, so
            // no callback is sent.
            AppUtils.dispatcher.dispatch(UploadImageSuccess(callback, result!!))
        } catch (e: TransitException) {
            AppUtils.dispatcher.dispatch(UploadImageFailure(callback, e))
        }
    }
}
