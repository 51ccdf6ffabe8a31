package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCallback

/**
 * Carries the order detail result to onSuccess when the dispatcher runs it.
 */
class OrderDetailSuccess(private val callback: TransitCallback,
                         private val result: Any?): Runnable {
    override fun run() {
        callback.onSuccess(result)
    }
}
