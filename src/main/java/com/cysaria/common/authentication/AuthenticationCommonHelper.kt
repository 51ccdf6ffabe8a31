/*
 * Declares one suspending sign-out contract that takes a NavController and two flags, both
 * defaulting to false.
 */
package com.cysaria.common.authentication

import androidx.navigation.NavController

interface AuthenticationCommonHelper {
    suspend fun logoutUser(
        navController: NavController,
        navigateToAuthenticationScreen: Boolean = false,
        callSignInWithUaePassAfterOpeningAuthenticationScreen: Boolean = false
    )
}
