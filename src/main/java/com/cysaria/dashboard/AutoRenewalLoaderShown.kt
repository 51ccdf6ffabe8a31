/*
 * Turns the builder's loader flag on, the same effect as LoaderShown.
 */
package com.cysaria.dashboard

internal object AutoRenewalLoaderShown : (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {
        builder.loader = true
    }
}
