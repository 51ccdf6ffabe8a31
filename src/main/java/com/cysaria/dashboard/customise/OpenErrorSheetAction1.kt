package com.cysaria.dashboard.customise

/**
 * Empty default action for the error sheet.
 */
internal object OpenErrorSheetAction1: () -> kotlin.Unit {
    /**
     * Does nothing; used where a callback is required but no action applies.
     */
    override fun invoke() {
        
        }
}
