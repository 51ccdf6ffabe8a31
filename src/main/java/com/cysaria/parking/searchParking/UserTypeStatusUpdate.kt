/*
 * Builder step that stores the logged-in flag and derives the user type name from it: true gives
 * LOGGED_IN and false gives GUEST.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.cache.UserType

internal class UserTypeStatusUpdate(
    private val status: Boolean,
) : (PaymentOptionState.Builder) -> Unit {
    override fun invoke(builder: PaymentOptionState.Builder) {
        builder.isUserLoggedIn = status
        builder.userType = if (status) UserType.LOGGED_IN.name else UserType.GUEST.name
    }
}
