/*
 * Raises the loader flag.
 */
package com.cysaria.profile.manageprofile

import com.cysaria.profile.manageprofile.ManageProfileState.Builder

internal object ShowLoader : (Builder) -> Unit {
    override fun invoke(builder: Builder) {
        builder.loader = true
    }
}
