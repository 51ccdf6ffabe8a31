package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCallback

/**
 * Carries a finished upload result to the callback; the dispatcher decides which thread runs it,
 * so onSuccess runs wherever the dispatch lands.
 */
class UploadImageSuccess(private val callback: TransitCallback,
                         private val result: Any?): Runnable {
    override fun run() {
        callback.onSuccess(result)
    }
}
