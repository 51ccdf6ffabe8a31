package com.cysaria.createAccount

import com.cysaria.manager.CreateUserManager
import com.cysaria.utils.isValidPersonalDetails

/**
 * Stores the chosen title in the state and in CreateUserManager, then re-checks personal details.
 */
internal class TitleSelectedUpdate(private val value: String) : (CreateAccountState.Builder) -> Unit {
    override fun invoke(it: CreateAccountState.Builder) {
        it.setTitle(value)
        it.setValidPersonalDetails(isValidPersonalDetails(it.getFirstName(), it.getLastName(), it.getNationality(), it.getAcceptTermsConditions()))
        CreateUserManager.getInstance().title = value
    }
}
