package com.cysaria.vldl.electric_scooter_license.views

/**
 * Singleton no-op action that does nothing when invoked.
 */
internal object OpenErrorSheetNoOpAction2 : Function0<Unit> {

    /**
     * Does nothing, just like OpenErrorSheetNoOpAction1.
     */
    override fun invoke() {
        //no-op
    }
}
