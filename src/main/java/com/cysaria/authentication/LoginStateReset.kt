package com.cysaria.authentication

import com.cysaria.common.ui.theme.color_D3D4D4

/**
 * Clears both fields, their validation flags and borders, and the API error, so the form starts
 * unvalidated with neutral borders.
 */
data object LoginStateReset: (AuthenticationState.Builder) -> Unit{
    override fun invoke(builder: AuthenticationState.Builder) {
        with(builder){
            errorApi = null
            errorSheetVisible = false
            password = ""
            validPassword = null
            passwordFieldBorder = color_D3D4D4
            authenticationValid = false
            username = ""
            validUsername = null
            usernameFieldBorder = color_D3D4D4
        }
    }
}
