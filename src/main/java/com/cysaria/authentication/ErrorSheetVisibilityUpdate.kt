/*
 * Shows or hides the error sheet using the Boolean passed at construction.
 */
package com.cysaria.authentication

data class ErrorSheetVisibilityUpdate(private val value: Boolean): (AuthenticationState.Builder) -> Unit{
    override fun invoke(builder: AuthenticationState.Builder) {
        with(builder){
            isErrorSheetVisible = value
        }
    }

}
