/*
 * Stores the picked country code in the form state as given, and in the shared CreateUserManager
 * with surrounding whitespace trimmed.
 */
package com.cysaria.createAccount

import com.cysaria.manager.CreateUserManager

internal class CountryCodeChangedUpdate(
    private val value: String
) : (CreateAccountState.Builder) -> Unit {
    override fun invoke(builder: CreateAccountState.Builder) {
        builder.countryCode = value
        CreateUserManager.instance.phoneCode = value.trim()
    }
}
