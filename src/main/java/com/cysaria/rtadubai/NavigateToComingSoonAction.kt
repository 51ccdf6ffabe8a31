/*
 * A () -> Unit callback that opens the coming-soon destination with the label "Notification".
 */
package com.cysaria.rtadubai

import androidx.navigation.NavHostController
import com.cysaria.navigation.MainDirection

class NavigateToComingSoonAction(
    private val navController: NavHostController
) : Function0<Unit> {

    override fun invoke() {
        navController.navigate(MainDirection.comingSoon("Notification").destination)
    }
}
