/*
 * Builder action that only sets isLoading to true on the guest-mode fines state.
 */
package com.cysaria.services.fines.guest

object FetchFineDrivingLicenseCountStart : Function1<FinesGuestModeState.Builder, Unit> {
    override fun invoke(builder: FinesGuestModeState.Builder) {
        builder.isLoading = true
    }

}
