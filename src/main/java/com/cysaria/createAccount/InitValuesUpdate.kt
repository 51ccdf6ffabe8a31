package com.cysaria.createAccount

import com.cysaria.manager.CreateUserManager

/**
 * Restores personal details previously saved to CreateUserManager into a fresh builder.
 */
internal object InitValuesUpdate : (CreateAccountState.Builder) -> Unit {
    override fun invoke(it: CreateAccountState.Builder) {
        it.setFirstName(CreateUserManager.getInstance().firstName)
        it.setLastName(CreateUserManager.getInstance().lastName)
        it.setNationality(CreateUserManager.getInstance().nationality)
        it.setTitle(CreateUserManager.getInstance().title)
        it.setAcceptTermsConditions(CreateUserManager.getInstance().acceptTermsConditions)
    }
}
