package com.cysaria.services.salik.activeTag.manageVehicle.filters

import com.cysaria.services.salik.activeTag.manageVehicle.ActivateTagFilterCriteria

/**
 * Placeholder criteria callback that ignores its argument; because it is an object, every use
 * shares one instance.
 */
internal object ScreenContentLambda1 : Function1<ActivateTagFilterCriteria, Unit> {
    override fun invoke(p1: ActivateTagFilterCriteria) {
        // Default no-op callback
    }
}
