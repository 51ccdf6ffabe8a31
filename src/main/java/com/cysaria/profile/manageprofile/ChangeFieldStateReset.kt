/*
 * Resets the email and phone edit fields: errors hidden, both borders set to color_D3D4D4, saving
 * disabled, email refilled from UserManager (empty if null), phone cleared and country code set to
 * "971".
 */
package com.cysaria.profile.manageprofile

import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.ui.theme.color_D3D4D4

internal object ChangeFieldStateReset : (ManageProfileState.Builder) -> Unit {
    override fun invoke(builder: ManageProfileState.Builder) {
        builder.showEmailError = false
        builder.showPhoneError = false
        builder.emailBorder = color_D3D4D4
        builder.phoneBorder = color_D3D4D4
        builder.isSaveEmailNumberEnabled = false
        builder.email = UserManager.instance.emailUser ?: ""
        builder.phoneNumber = ""
        builder.countryCode = "971"
    }
}
