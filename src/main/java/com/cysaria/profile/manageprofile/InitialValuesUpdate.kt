/*
 * Copies a loaded UserProfile into the screen state builder. The profile email seeds both email
 * and updatedEmail, and the mobile number seeds updatedNumber. It also turns the loader off and
 * sets the country code to "971".
 */
package com.cysaria.profile.manageprofile

import com.cysaria.common.dao.UserProfile
import com.cysaria.common.manager.usermanager.toCommunicationModeType

internal class InitialValuesUpdate(
    private val profile: UserProfile
) : (ManageProfileState.Builder) -> Unit {
    override fun invoke(builder: ManageProfileState.Builder) {
        builder.userImage = profile.image
        builder.userName = profile.username
        builder.email = profile.email
        builder.updatedEmail = profile.email
        builder.updatedNumber = profile.mobileNumber
        builder.lastName = profile.lastName
        builder.firstName = profile.firstName
        builder.nationality = profile.nationality
        builder.firstNameTitle = profile.title
        builder.firstNameId = profile.titleId
        builder.nationalityId = profile.nationalityId.toString()
        // A null preferredCommunicationMode leaves currentCommunicationMode null, because the safe
        // call skips the conversion.
        builder.currentCommunicationMode =
            profile.preferredCommunicationMode?.toCommunicationModeType()
        builder.loader = false
        builder.countryCode = "971"
    }
}
