package com.cysaria.dashboard.customise

/**
 * Empty default action for the add/remove layer component.
 */
internal object AddRemoveLayerComponentNoOp: () -> kotlin.Unit {
    /**
     * Does nothing, so the add/remove layer ignores this event by default.
     */
    override fun invoke() {
        
        }
}
