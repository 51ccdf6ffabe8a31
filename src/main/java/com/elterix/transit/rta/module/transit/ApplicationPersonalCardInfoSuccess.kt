/*
 * Passes a result of type T unchanged to the callback's onSuccess when this Runnable runs.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCallback

class ApplicationPersonalCardInfoSuccess<T>(private val callback: TransitCallback<T>,
                         private val result: T): Runnable {
    override fun run() {
        callback.onSuccess(result)
    }
}
