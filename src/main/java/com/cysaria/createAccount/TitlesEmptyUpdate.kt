/*
 * Clears the titles list when loading the titles does not succeed.
 */
package com.cysaria.createAccount

internal object TitlesEmptyUpdate : (CreateAccountState.Builder) -> Unit {
    override fun invoke(builder: CreateAccountState.Builder) {
        builder.titlesList = emptyList()
    }
}
