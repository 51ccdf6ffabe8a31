/*
 * Applies a typed name. It stores the name, validates it and picks the border colour, then mirrors
 * the name into CreateUserManager and recomputes whether the contact details are valid.
 */
package com.cysaria.createAccount

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.manager.CreateUserManager

internal class NameChangedUpdate(
    private val value: String,
    private val viewModel: CreateAccountViewModel
) : (CreateAccountState.Builder) -> Unit {
    override fun invoke(builder: CreateAccountState.Builder) {
        builder.name = value
        builder.isValidUsername = viewModel.checkNameValidation(builder.name)
        // A name that passes validation gets color_E71425; otherwise it gets color_171C8F.
        builder.borderName = if (builder.isValidUsername) color_E71425 else color_171C8F
        CreateUserManager.getInstance().userName = value
        // Uses the name assigned above, together with the current email, phone and length list.
        builder.isValidContactDetails = viewModel.isValidContactDetails(
            builder.name, builder.email, builder.phoneNumber, builder.mobileLengthList
        )
    }
}
