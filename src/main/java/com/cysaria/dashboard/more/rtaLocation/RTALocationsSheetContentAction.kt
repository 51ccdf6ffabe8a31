/*
 * Singleton no-argument callback that does nothing when invoked.
 */
package com.cysaria.dashboard.more.rtaLocation

internal object RTALocationsSheetContentAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
