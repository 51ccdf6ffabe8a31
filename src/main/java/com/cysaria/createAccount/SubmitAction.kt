/*
 * On submit, copies the title, first name, last name and nationality from the current
 * create-account state into the CreateUserManager instance, then asks the view model to move to
 * the password screen.
 */
package com.cysaria.createAccount

import androidx.compose.runtime.State
import com.cysaria.manager.CreateUserManager

internal class SubmitAction(private val viewModel: CreateAccountViewModel,private val stateDelegate: State<CreateAccountState>): Function0<Unit> {
    override fun invoke() {
        CreateUserManager.getInstance().firstName = stateDelegate.value.firstName
        CreateUserManager.getInstance().lastName = stateDelegate.value.lastName
        // A null nationality is stored as an empty string.
        CreateUserManager.getInstance().nationality = stateDelegate.value.nationality?:""
        CreateUserManager.getInstance().title = stateDelegate.value.title
        viewModel.goToPasswordScreen()
    }
}
