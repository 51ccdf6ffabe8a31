/*
 * Builder step that sets the loader flag to true on DashboardState.
 */
package com.cysaria.dashboard

internal object MultiStoryLoaderShow : (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {
        builder.loader = true
    }
}
