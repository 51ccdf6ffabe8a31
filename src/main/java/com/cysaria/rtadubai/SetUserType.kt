/*
 * Sets the dashboard builder's login flag and its user type name from one Boolean.
 */
package com.cysaria.rtadubai

import com.cysaria.common.cache.UserType
import com.cysaria.dashboard.DashboardState

class SetUserType(private val userLoggedIn: Boolean) : (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {
        builder.isUserLoggedIn = userLoggedIn
        // For example, true gives isUserLoggedIn true and usertType "LOGGED_IN", while false gives
        // "GUEST".
        if(userLoggedIn){
            builder.usertType = UserType.LOGGED_IN.name
        }else{
            builder.usertType = UserType.GUEST.name
        }
    }
}
