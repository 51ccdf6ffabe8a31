package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCallback

/**
 * Carries the physical card result to onSuccess when the dispatcher runs it.
 */
class PhysicalCardSuccess(private val callback: TransitCallback,
                         private val result: Any?): Runnable {
    override fun run() {
        callback.onSuccess(result)
    }
}
