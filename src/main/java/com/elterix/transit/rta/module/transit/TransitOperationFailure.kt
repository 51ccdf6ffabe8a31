/*
 * Wraps a caught TransitException so that running it calls onFail on a callback of any result
 * type.
 */
package com.elterix.transit.rta.module.transit

import com.elterix.transit.rta.TransitCallback
import com.elterix.transit.rta.TransitException

class TransitOperationFailure(private val callback: TransitCallback<*>,
                        private val exception: TransitException): Runnable {
    override fun run() {
        callback.onFail(exception)
    }
}
