/*
 * Navigation contract for the tag activation success screen, taking a NavController and an
 * ActiveTagSuccessExtra.
 */
package com.cysaria.navigation.servicesRoutes

import androidx.navigation.NavController
import com.cysaria.navigation.NavigationCommand

interface ActiveTagSuccessNavRoute : NavigationCommand {

    fun navigateTo(
        navController: NavController,
        extra : ActiveTagSuccessExtra
    )

}
