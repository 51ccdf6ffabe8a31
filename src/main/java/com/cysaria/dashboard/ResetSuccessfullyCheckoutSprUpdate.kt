/*
 * State update that sets the SPR checkout success flag on the builder to null.
 */
package com.cysaria.dashboard

import com.cysaria.dashboard.DashboardState.Builder

internal object ResetSuccessfullyCheckoutSprUpdate : Function1<Builder, Unit> {
    override fun invoke(builder: Builder) {
        builder.showSuccessfullyCheckoutSpr = null
    }
}
