/*
 * Turns the builder's loader flag off, the same effect as AutoRenewalLoaderHidden.
 */
package com.cysaria.dashboard

internal object LoaderHidden : (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {
        builder.loader = false
    }
}
