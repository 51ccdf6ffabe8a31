/*
 * Builder step that sets the loader flag to false, like MultiStoryLoaderHide.
 */
package com.cysaria.dashboard

internal object MultiStoryLoadFailed : (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {
        builder.loader = false
    }
}
