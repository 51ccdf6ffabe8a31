/*
 * Declares a NavigationCommand contract for navigating with a NavController and optional
 * back-stack pop-up settings.
 */
package com.cysaria.navigation.plates

import androidx.navigation.NavController
import com.cysaria.navigation.NavigationCommand

interface AddThirdPlateNumberMainScreenRoute : NavigationCommand {


    /**
     * A bare call passes a null route and inclusive false. Implementations inherit these defaults.
     */
    fun navigateTo(navController: NavController, popUpToRoute: String? = null, inclusive: Boolean = false)
}
