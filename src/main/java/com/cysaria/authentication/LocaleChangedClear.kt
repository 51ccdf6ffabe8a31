package com.cysaria.authentication

/**
 * Sets isLocaleChanged back to null after a language selection set it true.
 */
object LocaleChangedClear: (AuthenticationState.Builder) -> Unit{
    override fun invoke(builder: AuthenticationState.Builder) {
        builder.isLocaleChanged = null
    }

}
