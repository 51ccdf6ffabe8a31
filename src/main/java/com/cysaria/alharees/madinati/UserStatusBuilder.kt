/*
 * Sets the login flag and derives userType from it: true gives UserType.LOGGED_IN.name and false
 * gives UserType.GUEST.name.
 */
package com.cysaria.alharees.madinati

import com.cysaria.common.cache.UserType

class UserStatusBuilder(private val status: Boolean) : (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        builder.userLoggedIn = status
        builder.userType = if(status) UserType.LOGGED_IN.name else UserType.GUEST.name
    }
}
