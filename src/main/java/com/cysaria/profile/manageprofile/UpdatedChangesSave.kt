/*
 * Builds a UserProfile from the builder's name, title, nationality and communication mode and
 * passes it to setUserManagerAttributes. A null new email or phone falls back to the value already
 * in UserManager. The image always comes from UserManager, and the builder itself is left
 * unchanged.
 */
package com.cysaria.profile.manageprofile

import com.cysaria.common.dao.UserProfile
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.manager.usermanager.toStringType

internal class UpdatedChangesSave(
    private val newPhoneNumber: String?,
    private val newEmail: String?,
    private val viewModel: MainManageProfileViewModel
) : (ManageProfileState.Builder) -> Unit {
    override fun invoke(builder: ManageProfileState.Builder) {
        viewModel.setUserManagerAttributes(
            UserProfile(
                username = builder.userName,
                firstName = builder.firstName,
                lastName = builder.lastName,
                email = newEmail ?: UserManager.instance.emailUser,
                mobileNumber = newPhoneNumber ?: UserManager.instance.phoneNumber,
                title = builder.firstNameTitle,
                image = UserManager.instance.image,
                nationality = builder.nationality,
                preferredCommunicationMode = builder.currentCommunicationMode?.toStringType()
            )
        )
    }
}
