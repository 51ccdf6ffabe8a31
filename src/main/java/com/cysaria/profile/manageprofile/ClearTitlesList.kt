/*
 * Empties the titles list.
 */
package com.cysaria.profile.manageprofile

import com.cysaria.profile.manageprofile.ManageProfileState.Builder

internal object ClearTitlesList : (Builder) -> Unit {
    override fun invoke(builder: Builder) {
        builder.titlesList = emptyList()
    }
}
