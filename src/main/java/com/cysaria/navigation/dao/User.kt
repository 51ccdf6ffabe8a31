package com.cysaria.navigation.dao

/**
 * The RTA account chosen for linking with UAE PASS, handed to the link-by-username screen as
 * Gson JSON in its "user" argument.
 */
data class User(
    val userName: String?,
    val email: String?,
    val mobileNumber: String?
)
