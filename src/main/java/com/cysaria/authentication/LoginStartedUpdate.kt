package com.cysaria.authentication

/**
 * Prepares for a login attempt: turns loading on, clears the previous API error and hides the
 * error sheet.
 */
data object LoginStartedUpdate: (AuthenticationState.Builder) -> Unit{
    override fun invoke(builder: AuthenticationState.Builder) {
        with(builder){
            loading = true
            errorApi = null
            isErrorSheetVisible = false
        }
    }

}
