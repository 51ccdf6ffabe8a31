/*
 * Turns the builder's loader flag off; AutoRenewalCollector applies it when a result arrives.
 */
package com.cysaria.dashboard

internal object AutoRenewalLoaderHidden : (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {
        builder.loader = false
    }
}
