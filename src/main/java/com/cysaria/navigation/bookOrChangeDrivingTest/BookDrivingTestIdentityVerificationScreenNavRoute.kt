/*
 * Declares a NavigationCommand whose navigateTo takes only a NavController and passes no extra
 * data.
 */
package com.cysaria.navigation.bookOrChangeDrivingTest

import androidx.navigation.NavController
import com.cysaria.navigation.NavigationCommand

interface BookDrivingTestIdentityVerificationScreenNavRoute : NavigationCommand {
    fun navigateTo(navController: NavController)
}
