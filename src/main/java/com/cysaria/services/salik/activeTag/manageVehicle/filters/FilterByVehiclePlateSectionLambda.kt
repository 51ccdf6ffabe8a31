/*
 * Placeholder plate-text callback with no state; every string passed in is ignored.
 */
package com.cysaria.services.salik.activeTag.manageVehicle.filters

internal object FilterByVehiclePlateSectionLambda : Function1<String, Unit> {
    override fun invoke(p1: String) {
        // Default no-op callback
    }
}
