/*
 * Sets the login flag and derives userType from it, so true gives the LOGGED_IN name and false
 * gives the GUEST name.
 */
package com.cysaria.alharees

import com.cysaria.common.cache.UserType

class UserTypeState(
    private val status: Boolean
) : (AlHareesState.Builder) -> Unit {
    override fun invoke(setState: AlHareesState.Builder) {
        setState.userLoggedIn = status
        setState.userType =
            if(status) UserType.LOGGED_IN.name
            else UserType.GUEST.name
    }
}
