/*
 * Sets the chosen title and id, then recomputes isButtonEnable through the view model from the new
 * title and the current names, communication mode and nationality.
 */
package com.cysaria.profile.manageprofile

internal class TitleSelectedUpdate(
    private val value: String?,
    private val id: Int?,
    private val viewModel: MainManageProfileViewModel
) : (ManageProfileState.Builder) -> Unit {
    override fun invoke(builder: ManageProfileState.Builder) {
        builder.firstNameTitle = value
        builder.firstNameId = id
        builder.isButtonEnable = viewModel.updateButtonEnabled(
            builder.firstName,
            builder.lastName,
            builder.currentCommunicationMode,
            builder.nationality,
            builder.firstNameTitle
        )
    }
}
