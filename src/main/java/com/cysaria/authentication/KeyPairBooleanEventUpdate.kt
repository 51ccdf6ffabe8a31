/*
 * Reacts to focus changes on the username or password field. When a field gains focus, it is
 * revalidated and its border becomes color_E71425 if invalid, else color_171C8F. When focus is
 * lost, the stored flag is kept and only the border changes: color_E71425 if invalid, else
 * color_D3D4D4.
 */
package com.cysaria.authentication

import com.cysaria.common.events.AuthenticationEvent
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.utils.isValidPassword

class KeyPairBooleanEventUpdate( private val key: String,
                                 private val value: Boolean,
                                 private val viewModel: AuthenticationViewModel) : (AuthenticationState.Builder) -> Unit{
    override fun invoke(builder: AuthenticationState.Builder) {

        // This runs for every key, including keys that match neither branch.
        builder.isErrorSheetVisible = false

        if (key == AuthenticationEvent.NameFocused.name) {
            if (value) {
                // The flag stores the negated check, so true means the username failed validation.
                // A null flag, meaning never checked, counts as valid when focus is lost.
                builder.isValidUsername = !viewModel.isValidString(builder.username)
                builder.usernameFieldBorder = if (builder.isValidUsername == true) {
                    color_E71425
                } else {
                    color_171C8F
                }
            } else {
                builder.usernameFieldBorder = if (builder.isValidUsername == true) {
                    color_E71425
                } else {
                    color_D3D4D4
                }
            }

        } else if (key == AuthenticationEvent.PasswordFocused.name) {
            if (value) {
                builder.isValidPassword = !isValidPassword(builder.password)
                builder.passwordFieldBorder = if (builder.isValidPassword == true) {
                    color_E71425
                } else {
                    color_171C8F
                }
            } else {
                builder.passwordFieldBorder = if (builder.isValidPassword == true) {
                    color_E71425
                } else {
                    color_D3D4D4
                }
            }
        }
    }
}
