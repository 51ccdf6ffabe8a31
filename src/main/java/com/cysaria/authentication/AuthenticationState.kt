/*
 * Holds the login screen's UI state and turns it into the data objects that the shared input and
 * button components draw. Changes go through build, which seeds a Builder with every current
 * value, lets a block overwrite some of them, and returns a new instance, so the plain fields of
 * an existing state are never changed. The one mutable piece is the UAE Pass-at-open flag, a
 * MutableState object that each copy passes along by reference. The composable to* methods read
 * the current fields, resolve strings and theme values, and attach event keys or callbacks that
 * send user input back to the caller.
 */
package com.cysaria.authentication

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp

import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.components.data.Margin
import com.cysaria.common.components.data.Padding
import com.cysaria.common.components.data.edittextdata.CustomEditTextInputData
import com.cysaria.common.components.data.edittextdata.EditTextData
import com.cysaria.common.components.data.edittextdata.ErrorProperties
import com.cysaria.common.components.data.edittextdata.LabelProperties
import com.cysaria.common.events.AuthenticationEvent
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.gray_color_50
import com.cysaria.common.utils.color_A7A9A9

/**
 * Several Boolean? fields, such as isValidUsername, isValidPassword, success and isLocaleChanged,
 * start as null. Where the to* methods read isValidUsername or isValidPassword, null counts as
 * false.
 */
class AuthenticationState(
    val isCallLoginWithUaePassAtScreenOpen: MutableState<Boolean> = mutableStateOf(false),
    val emailAddress: String = "",
    val borderEmail:Color= gray_color_50,
    val isValidUsername: Boolean? = null,
    val password: String = "",
    val passwordFieldBorder:Color= gray_color_50,
    val isValidPassword: Boolean?= null,
    val showPassword: Boolean = false,
    val rememberMe: Boolean = true,
    val isAuthenticationValid: Boolean = false,
    val isLoading: Boolean = false,
    val success: Boolean? = null,
    val errorMessage: String? = null,
    val errorTextBackground: Color = Color_27E9A3,
    val toastVisibleState:Boolean=false,
    val selectedLanguage: String = "English",
    val username: String ="",
    val usernameFieldBorder:Color= color_D3D4D4,
    val isEmailFocused:Boolean= false,
    val errorUserNameMessage:String= "",
    val errorApi:String? = null,
    val isErrorSheetVisible:Boolean = false,
    val isLocaleChanged: Boolean? = null,
    val selectedLocale: String = "en"
) {

    // Returns a new state with the changes applied by the block to a builder seeded from this one.
    fun build(block: Builder.() -> Unit): AuthenticationState {
        val builder = Builder(this)
        // The block runs with the builder as its receiver, so it assigns the builder's vars
        // directly, and any field it leaves alone keeps this state's value. For example, build {
        // loading = true } yields a copy that differs only in isLoading.
        builder.apply(block)
        return builder.build()
    }

    /**
     * Holds a mutable copy of every field for the block to edit. Some names differ from the
     * state's: userEmail feeds emailAddress, loading feeds isLoading, and userNameMessage feeds
     * errorUserNameMessage.
     */
    class Builder(state: AuthenticationState) {
        /**
         * Private and read-only, so a block cannot replace it. The same MutableState object goes
         * into every state this builder produces.
         */
        private val isCallLoginWithUaePassAtScreenOpen= state.isCallLoginWithUaePassAtScreenOpen
        var userEmail: String = state.emailAddress
        var borderEmail: Color = state.borderEmail
        var isValidUsername: Boolean? = state.isValidUsername
        var password: String = state.password
        var passwordFieldBorder: Color = state.passwordFieldBorder
        var isValidPassword: Boolean? = state.isValidPassword
        var showPassword: Boolean = state.showPassword
        var rememberMe: Boolean = state.rememberMe
        var isAuthenticationValid: Boolean = state.isAuthenticationValid
        var loading: Boolean = state.isLoading
        var success: Boolean? = state.success
        var errorMessage: String? = state.errorMessage
        var toastVisibleState= state.toastVisibleState
        var errorTextBackground: Color= state.errorTextBackground
        var selectedLanguage: String = state.selectedLanguage
        var username:String= state.username
        var usernameFieldBorder:Color= state.usernameFieldBorder
        var isEmailFocused:Boolean= state.isEmailFocused
        var userNameMessage:String= state.errorUserNameMessage
        var errorApi:String? = state.errorApi
        var isLocaleChanged:Boolean?= state.isLocaleChanged
        var selectedLocale:String= state.selectedLocale
        var isErrorSheetVisible:Boolean = state.isErrorSheetVisible

        fun build(): AuthenticationState {

            return AuthenticationState(
                isCallLoginWithUaePassAtScreenOpen= isCallLoginWithUaePassAtScreenOpen,
                emailAddress = userEmail,
                borderEmail = borderEmail,
                isValidUsername= isValidUsername,
                password = password,
                passwordFieldBorder = passwordFieldBorder,
                isValidPassword = isValidPassword,
                showPassword = showPassword,
                rememberMe = rememberMe,
                isAuthenticationValid = isAuthenticationValid,
                isLoading = loading,
                success = success,
                errorMessage = errorMessage,
                toastVisibleState= toastVisibleState,
                errorTextBackground= errorTextBackground,
                selectedLanguage = selectedLanguage,
                username= username,
                usernameFieldBorder=usernameFieldBorder,
                isEmailFocused= isEmailFocused,
                errorUserNameMessage= userNameMessage,
                errorApi= errorApi,
                isErrorSheetVisible= isErrorSheetVisible,
                isLocaleChanged =isLocaleChanged,
                selectedLocale= selectedLocale
            )
        }
    }

    companion object {
        /**
         * Each call gets a new MutableState for the UAE Pass flag, because a default argument
         * expression is evaluated again on every constructor call.
         */
        fun initialise(): AuthenticationState {
            return AuthenticationState()
        }
    }

    /**
     * Must be called during composition, because stringResource and the theme lookups read
     * composition locals. The result is rebuilt from the current fields each time this runs.
     */
    @Composable
    fun toCustomUsername(
        editTextStyle: TextStyle,
    ): CustomEditTextInputData {

        val label = LabelProperties(
            text = stringResource(com.cysaria.common.R.string.common_username))

        val errorProperties = ErrorProperties(
            text = stringResource(com.cysaria.common.R.string.common_enter_valid_username),
            textColor = color_E71425,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp)
        )

        // The field is disabled while isLoading is true, so the text cannot change during a
        // request. cancelIconVisible here and errorVisible below both take isValidUsername, with
        // null counted as false.
        val editText = EditTextData(
            placeholderText = stringResource(com.cysaria.common.R.string.common_username),
            placeholderColor = color_A7A9A9,
            cancelIconVisible = isValidUsername ?: false,
            keyboardType = KeyboardType.Email,
            enable = !isLoading,
            cornerRadius = 6,
            borderStokeColor = usernameFieldBorder,
            value = username,
            onEventKey = AuthenticationEvent.UserNameChanged.name,
            onEventFocusedKey = AuthenticationEvent.NameFocused.name,
            onClearValue = AuthenticationEvent.ClearUserName.name,
            textPadding = Padding(12, 0, 13, 13),
            iconPadding = Padding(0, 12, 0, 0),
            margin = Margin(
                start = 0,
                top = 0,
                end = 0,
                bottom = 0
            ),
            keyboardOption = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Next
            ),
            textStyle = editTextStyle
        )

        return CustomEditTextInputData(
            labelVisible = false,
            labelProperties = label,
            errorProperties = errorProperties,
            editText = editText,
            errorVisible = isValidUsername ?: false,
            containerMargin =  Margin(
                start = 0,
                top = 0,
                end = 0,
                bottom = 0
            )
        )
    }

    /**
     * Works like toCustomUsername, with three differences: it never shows a clear icon, it uses
     * ImeAction.Done instead of Next, and its container has an end margin of 12 where the username
     * container has none.
     */
    @Composable
    fun toCustomPassword(
        editTextStyle: TextStyle,
    ): CustomEditTextInputData {

        val label = LabelProperties(
            text = stringResource(R.string.login_password_placeholder)
        )

        val errorProperties = ErrorProperties(
            text = stringResource(com.cysaria.common.R.string.common_password_error),
            textColor = color_E71425,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp)
        )

        // No onClearValue key is given, unlike the username field, which matches cancelIconVisible
        // being fixed at false.
        val editText = EditTextData(
            placeholderText = stringResource(R.string.login_password_placeholder),
            placeholderColor = color_A7A9A9,
            cancelIconVisible = false,
            keyboardType = KeyboardType.Password,
            enable = !isLoading,
            cornerRadius = 6,
            borderStokeColor = passwordFieldBorder,
            value = password,
            onEventKey = AuthenticationEvent.PasswordChanged.name,
            onEventFocusedKey = AuthenticationEvent.PasswordFocused.name,
            textPadding = Padding(12, 0, 13, 13),
            iconPadding = Padding(0, 12, 0, 0),
            margin = Margin(
                start = 0,
                top = 0,
                end = 0,
                bottom = 0
            ),
            keyboardOption = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            textStyle = editTextStyle
        )

        return CustomEditTextInputData(
            labelVisible = false,
            labelProperties = label,
            errorProperties = errorProperties,
            editText = editText,
            errorVisible = isValidPassword ?: false,
            containerMargin = Margin(
                start = 0,
                top = 0,
                end = 12,
                bottom = 0
            )
        )
    }

    /**
     * Clicks are not handled here. The action wraps the LoginClicked name in a
     * ComponentClickedEvent and hands it to events, leaving the response to whoever supplied that
     * callback. Whether the button is enabled is decided by toEnableLoginBtn on each composition.
     */
    @Composable
    fun toLoginButton(events: (event: CommonEvent) -> Unit):ButtonData{
        return ButtonData(
            buttonText = stringResource(com.cysaria.common.R.string.common_login),
            backgroundColor = RtaOneTheme.colors.pureBlueColor,
            textStyle = RtaOneTheme.typography.bodyRegular,
            startIconId = -1,
            viewSize = "custom",
            customHeight = 48,
            btnFontSize = 13,
            roundedCorner = 6,
            customWidth = -1,
            enabled = toEnableLoginBtn(),
            action = {
                events(CommonEvent.ComponentClickedEvent(key = AuthenticationEvent.LoginClicked.name ))
            },
        )
    }
    /**
     * Routes clicks the same way as the login button, keyed by CreateAccountClicked. It passes no
     * enabled value, so no field of this state controls whether it is enabled.
     */
    @Composable
    fun toCreateAccountButton(
        events: (event: CommonEvent) -> Unit
    ):ButtonData{
        return ButtonData(
            buttonText = stringResource(R.string.login_create_account_button),
            btnFontSize = 13,
            roundedCorner = 6,
            borderStrokeColor = RtaOneTheme.colors.pureBlueColor,
            borderStroke = 1,
            backgroundColor = RtaOneTheme.colors.pureWhiteColor,
            contentColor = RtaOneTheme.colors.pureBlueColor,
            textStyle = RtaOneTheme.typography.bodyRegular,
            startIconId = -1,
            customHeight = 48,
            viewSize = "custom",
            action = {
                events(CommonEvent.ComponentClickedEvent(
                    key = AuthenticationEvent.CreateAccountClicked.name))
            }
        )
    }

    /**
     * Unlike the other buttons, this one raises no CommonEvent; a click just calls
     * openSheetLanguage. That parameter defaults to an empty lambda, so without an argument the
     * button does nothing. Its label is the raw selectedLanguage string, not a resource.
     */
    @Composable
    fun toChangeLanguageButton(openSheetLanguage: () -> Unit = {} ):ButtonData{
        return ButtonData(
            buttonText = selectedLanguage,
            btnFontSize = 13,
            roundedCorner = 6,
            borderStroke = 0,
            backgroundColor = RtaOneTheme.colors.pureBlueColor.copy(alpha=0.1F),
            contentColor = color_black,
            textStyle = RtaOneTheme.typography.bodyRegular,
            startIconId = -1,
            customHeight = 48,
            viewSize = "custom",
            isShowStartIcon = false,
            action = {
                openSheetLanguage()
            }
        )

    }
}
