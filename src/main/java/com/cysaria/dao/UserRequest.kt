package com.cysaria.dao

/**
 * Body of the login call: the username in lower case and the password hashed with a key made
 * from the username (AuthenticationViewModel.authenticate).
 */
data class UserRequest(
    val username: String,
    val password: String
)
