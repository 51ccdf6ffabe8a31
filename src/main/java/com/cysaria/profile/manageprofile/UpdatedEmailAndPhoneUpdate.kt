/*
 * Stores the country code joined with the phone number, and the email (empty if null), in
 * ProfileManager's updatedNumber and updatedEmail.
 */
package com.cysaria.profile.manageprofile

import com.cysaria.profile.manager.ProfileManager

internal object UpdatedEmailAndPhoneUpdate : (ManageProfileState.Builder) -> Unit {
    override fun invoke(builder: ManageProfileState.Builder) {
        ProfileManager.instance.updatedNumber =
            builder.countryCode + builder.phoneNumber
        ProfileManager.instance.updatedEmail = builder.email ?: ""
    }
}
