/*
 * Placeholder filter-criteria callback with no state; invoking it with any
 * ActivateTagFilterCriteria has no effect.
 */
package com.cysaria.services.salik.activeTag.manageVehicle.filters

import com.cysaria.services.salik.activeTag.manageVehicle.ActivateTagFilterCriteria

internal object FilterCriteriaSectionLambda : Function1<ActivateTagFilterCriteria, Unit> {
    override fun invoke(p1: ActivateTagFilterCriteria) {
        // Default no-op callback
    }
}
