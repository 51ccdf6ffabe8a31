/*
 * Records the login flag and derives the user type name from it: LOGGED_IN when true, GUEST when
 * false.
 */
package com.cysaria.services.fines.main

import com.cysaria.common.cache.UserType

internal class UserLoginStatusBuilder(private val status: Boolean) :
    (FineMainState.Builder) -> Unit {
    override fun invoke(builder: FineMainState.Builder) {
        builder.isUserLoggedIn = status
        builder.userType = if (status) UserType.LOGGED_IN.name else UserType.GUEST.name
    }
}
