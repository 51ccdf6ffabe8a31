/*
 * Callbacks the create-account flow exposes: close, login, and moving to personal details.
 */
package com.cysaria.createAccount

interface CreateAccountView {
    fun closeClicked()
    fun loginClicked()
    fun goToPersonalDetailsScreen()
}
