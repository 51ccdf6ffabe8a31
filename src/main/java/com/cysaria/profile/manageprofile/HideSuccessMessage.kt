/*
 * Turns off the success-message flag.
 */
package com.cysaria.profile.manageprofile

import com.cysaria.profile.manageprofile.ManageProfileState.Builder

internal object HideSuccessMessage : (Builder) -> Unit {
    override fun invoke(builder: Builder) {
        builder.showSuccessMessage = false
    }
}
