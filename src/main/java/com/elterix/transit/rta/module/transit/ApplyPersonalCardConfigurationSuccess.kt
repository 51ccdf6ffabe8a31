package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCallback

/**
 * Carries the card configuration result to onSuccess when the dispatcher runs it.
 */
class ApplyPersonalCardConfigurationSuccess(private val callback: TransitCallback,
                         private val result: Any?): Runnable {
    override fun run() {
        callback.onSuccess(result)
    }
}
