package com.cysaria.authentication

import com.cysaria.common.ui.theme.color_D3D4D4

/**
 * Returns the login form to blank: empties both fields, sets the validity flags to null
 * (unchecked), resets borders to color_D3D4D4, clears errors and marks authentication invalid.
 */
data object LoginStateReset: (AuthenticationState.Builder) -> Unit{
    override fun invoke(builder: AuthenticationState.Builder) {
        with(builder){
            errorApi = null
            isErrorSheetVisible = false
            password = ""
            isValidPassword = null
            passwordFieldBorder = color_D3D4D4
            isAuthenticationValid = false
            username = ""
            isValidUsername = null
            usernameFieldBorder = color_D3D4D4
        }
    }
}
