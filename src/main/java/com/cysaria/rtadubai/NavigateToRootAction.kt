/*
 * Navigates using the root route pattern itself as the destination, braces included.
 */
package com.cysaria.rtadubai

import androidx.navigation.NavHostController

class NavigateToRootAction(
    private val navController: NavHostController
) : Function0<Unit> {

    override fun invoke() {
        navController.navigate("root/{isPhoneNumberUpdated}/{runUpdateApi}")
    }
}
