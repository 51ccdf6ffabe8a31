package com.cysaria.services.salik.activeTag.manageVehicle.filters

/**
 * A second ignored-string callback that behaves the same as ScreenContentLambda2.
 */
internal object ScreenContentLambda3 : Function1<String, Unit> {
    override fun invoke(p1: String) {
        // Default no-op callback
    }
}
