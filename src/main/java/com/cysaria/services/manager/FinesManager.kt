/*
 * Keeps one process-wide FinesManager, created lazily on first access to instance, holding two
 * mutable reference strings.
 */
package com.cysaria.services.manager

class FinesManager private constructor() {

    companion object {
        val instance by lazy { Holder.INSTANCE }
    }

    private object Holder {
        val INSTANCE = FinesManager()
    }

    var applicationReferenceNo: String? = null
    var rtaPaymentReference: String? = ""

}
