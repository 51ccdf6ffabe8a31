/*
 * Builder step that records login status and sets userType to the name of UserType.LOGGED_IN when
 * true, otherwise UserType.GUEST.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.cache.UserType

class UserLoggedInBuilder(
    private val status: Boolean,
) :
    (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isUserLoggedIn = status
        builder.userType = if (status) UserType.LOGGED_IN.name else UserType.GUEST.name
    }
}
