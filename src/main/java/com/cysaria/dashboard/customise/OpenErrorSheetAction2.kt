package com.cysaria.dashboard.customise

/**
 * Empty default action for the error sheet.
 */
internal object OpenErrorSheetAction2: () -> kotlin.Unit {
    /**
     * Does nothing; a separate instance from the other empty error sheet action.
     */
    override fun invoke() {
        
        }
}
