/*
 * Sets only the error text to empty, leaving showRemoteErrorApi as it was.
 */
package com.cysaria.services.fines.main

/**
 * Clears the existing error
 */
internal object PayFineCreateJourneyClearError :
    (FineMainState.Builder) -> Unit {
    override fun invoke(builder: FineMainState.Builder) {
        builder.errorApi = ""
    }
}
