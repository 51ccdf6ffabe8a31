package com.cysaria.vldl.electric_scooter_license.views

/**
 * Singleton no-op action that does nothing when invoked.
 */
internal object OpenErrorSheetNoOpAction1 : Function0<Unit> {

    /**
     * Does nothing, so passing it leaves the error sheet closed.
     */
    override fun invoke() {
        //no-op
    }
}
