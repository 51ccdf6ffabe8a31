/*
 * Stores the country code search text in the form state exactly as typed.
 */
package com.cysaria.createAccount

internal class SearchCountryCodeChangedUpdate(
    private val value: String
) : (CreateAccountState.Builder) -> Unit {
    override fun invoke(builder: CreateAccountState.Builder) {
        builder.searchCountryCode = value
    }
}
