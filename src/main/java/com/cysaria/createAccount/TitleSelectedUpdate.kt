/*
 * Stores the chosen title, re-runs the personal-details check from the builder's current fields,
 * and writes the title to CreateUserManager, where InitValuesUpdate reads it back.
 */
package com.cysaria.createAccount

import com.cysaria.manager.CreateUserManager
import com.cysaria.utils.isValidPersonalDetails

internal class TitleSelectedUpdate(private val value: String) : (CreateAccountState.Builder) -> Unit {
    override fun invoke(it: CreateAccountState.Builder) {
        it.title = value
        it.isValidPersonalDetails = isValidPersonalDetails(it.firstName, it.lastName, it.nationality, it.acceptTermsConditions)
        CreateUserManager.instance.title = value
    }
}
