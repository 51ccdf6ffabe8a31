/*
 * Builder step that sets the loader flag to false on DashboardState.
 */
package com.cysaria.dashboard

internal object MultiStoryLoaderHide : (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {
        builder.loader = false
    }
}
