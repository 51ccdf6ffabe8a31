/*
 * Records whether the user is logged in and sets userType to the name of UserType.LOGGED_IN or
 * UserType.GUEST to match.
 */
package com.cysaria.services.recharge_another_account

import com.cysaria.common.cache.UserType

class RechargeAnotherAccountUserTypeUpdate(private val userLoggedIn: Boolean) : (RechargeAnotherAccountState.Builder) -> Unit {
    override fun invoke(state: RechargeAnotherAccountState.Builder) {
        state.isUserLoggedIn = userLoggedIn

        if(userLoggedIn)
            state.userType = UserType.LOGGED_IN.name
        else
            state.userType = UserType.GUEST.name
    }
}
