/*
 * Maps the login flag onto the builder: true sets userType to the LOGGED_IN name, false to GUEST,
 * and isUserLoggedIn mirrors the flag.
 */
package com.cysaria.services.fines.guest

import com.cysaria.common.cache.UserType

class InitUserTypeEmit(private val userLoggedIn: Boolean): Function1<FinesGuestModeState.Builder, Unit>{
    override fun invoke(builder: FinesGuestModeState.Builder) {
        builder.isUserLoggedIn = userLoggedIn
        if (userLoggedIn)
            builder.userType = UserType.LOGGED_IN.name
        else
            builder.userType = UserType.GUEST.name
    }
}
