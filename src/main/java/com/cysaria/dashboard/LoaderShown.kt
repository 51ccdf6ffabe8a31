/*
 * Turns the builder's loader flag on, the same effect as AutoRenewalLoaderShown.
 */
package com.cysaria.dashboard

internal object LoaderShown : (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {
        builder.loader = true
    }
}
