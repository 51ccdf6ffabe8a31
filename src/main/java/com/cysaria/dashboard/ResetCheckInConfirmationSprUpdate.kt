/*
 * State update that sets the SPR check-in success flag on the builder to null.
 */
package com.cysaria.dashboard

import com.cysaria.dashboard.DashboardState.Builder

internal object ResetCheckInConfirmationSprUpdate : Function1<Builder, Unit> {
    override fun invoke(builder: Builder) {
        builder.showSuccessfullyCheckInSpr = null
    }
}
