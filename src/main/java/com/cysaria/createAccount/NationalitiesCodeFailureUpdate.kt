/*
 * Empties the nationalities code list when the request does not succeed.
 */
package com.cysaria.createAccount

internal object NationalitiesCodeFailureUpdate : (CreateAccountState.Builder) -> Unit {
    override fun invoke(builder: CreateAccountState.Builder) {
        builder.nationalitiesCodeList = arrayListOf()
    }
}
