package com.cysaria.dashboard.customise

/**
 * Empty default click action for a customise item.
 */
internal object CustomiseItemNoOp: () -> kotlin.Unit {
    /**
     * Does nothing, so an item given this action ignores clicks.
     */
    override fun invoke() {
        
        }
}
