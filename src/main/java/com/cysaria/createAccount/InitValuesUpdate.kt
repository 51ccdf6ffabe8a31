/*
 * Copies first and last name, nationality, title and terms acceptance from the CreateUserManager
 * singleton into the builder; other updates here write nationality and title back to it.
 */
package com.cysaria.createAccount

import com.cysaria.manager.CreateUserManager

internal object InitValuesUpdate : (CreateAccountState.Builder) -> Unit {
    override fun invoke(it: CreateAccountState.Builder) {
        it.firstName = CreateUserManager.instance.firstName
        it.lastName = CreateUserManager.instance.lastName
        it.nationality = CreateUserManager.instance.nationality
        it.title = CreateUserManager.instance.title
        it.acceptTermsConditions = CreateUserManager.instance.acceptTermsConditions
    }
}
