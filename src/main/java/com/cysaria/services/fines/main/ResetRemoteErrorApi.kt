package com.cysaria.services.fines.main

/**
 * Resets the state of the remote error api
 */
internal object ResetRemoteErrorApi :
    (FineMainState.Builder) -> Unit {
    /**
     * Hides the remote error display but keeps the stored error text.
     */
    override fun invoke(builder: FineMainState.Builder) {
        builder.showRemoteErrorApi = false
    }
}
