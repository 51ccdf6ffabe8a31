/*
 * Applies a text edit or a language choice to the authentication state. Password and username
 * edits store the text and set that field's flag to true when it fails validation. They also
 * colour the border and set isAuthenticationValid only when both fields pass. ClearUserName stores
 * the value unchecked. A language selection writes a new state straight to _uiState inside a
 * coroutine, separately from this builder.
 */
package com.cysaria.authentication

import androidx.lifecycle.viewModelScope
import com.cysaria.common.events.AuthenticationEvent
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.utils.language.Languages
import com.cysaria.utils.isValidPassword
import kotlinx.coroutines.launch

class KeyPairEventUpdate( private val key: String,
                          private val value: String,
                          private val viewModel: AuthenticationViewModel) : (AuthenticationState.Builder) -> Unit{
    override fun invoke(builder: AuthenticationState.Builder) {

        builder.isErrorSheetVisible = false

        if (key == AuthenticationEvent.PasswordChanged.name) {
            builder.password = value
            builder.isValidPassword = !isValidPassword(builder.password)

            builder.passwordFieldBorder = if (builder.isValidPassword == true) {
                color_E71425
            } else {
                color_171C8F
            }

            // The new value is checked directly, since builder.password was just set to it.
            builder.isAuthenticationValid = if (viewModel.isValidString(builder.username) && isValidPassword(value)) {
                true
            } else {
                false
            }

        } else if (key == AuthenticationEvent.UserNameChanged.name) {

            builder.username = value
            builder.isValidUsername = !viewModel.isValidString(builder.username)
            builder.usernameFieldBorder = if (builder.isValidUsername == true) {
                color_E71425
            } else {
                color_171C8F
            }

            // The username check is repeated with the stored password, so an edit to either field
            // re-evaluates the pair.
            builder.isAuthenticationValid =  if (viewModel.isValidString(builder.username) && isValidPassword(builder.password)) {
                true
            } else {
                false
            }
        } else if(key == AuthenticationEvent.ClearUserName.name) {
            builder.username = value
        }else if(key == BottomSheetEventKeys.SELECTED_LANGUAGE.name){

            // The language manager is looked up through get() each time, inside the coroutine.
            viewModel.viewModelScope.launch {
                // Any designation other than English, ignoring case, selects Arabic. For example,
                // "english" picks English and "French" picks Arabic.
                if (!value.equals(Languages.ENGLISH.designation, ignoreCase = true)) {
                    viewModel.languageManager.get().setAppLanguage(Languages.ARABIC.code)
                    // The state is rebuilt from the current uiState value. isLocaleChanged is set
                    // to true; LocaleChangedClear sets it back to null.
                    viewModel._uiState.value = viewModel.uiState.value.build {
                        selectedLocale = Languages.ARABIC.code
                        isLocaleChanged = true
                    }
                } else {
                    viewModel.languageManager.get().setAppLanguage(Languages.ENGLISH.code)
                    viewModel._uiState.value = viewModel.uiState.value.build {
                        selectedLocale = Languages.ENGLISH.code
                        isLocaleChanged = true
                    }
                }
            }
        }
    }
}
