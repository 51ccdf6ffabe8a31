/*
 * Passes a result of type T unchanged to the callback's onSuccess when run.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCallback

class UploadImageSuccess<T>(private val callback: TransitCallback<T>,
                         private val result: T): Runnable {
    override fun run() {
        callback.onSuccess(result)
    }
}
