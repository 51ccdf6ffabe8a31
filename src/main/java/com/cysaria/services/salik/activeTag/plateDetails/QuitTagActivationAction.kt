/*
 * Binds a shared view model and a NavController, both fixed at construction, so that invoking it
 * calls quiteTagActivation with that controller.
 */
package com.cysaria.services.salik.activeTag.plateDetails

import androidx.navigation.NavController
import com.cysaria.services.salik.activeTag.ActiveTagSharedViewModel

private class QuitTagActivationAction(
    private val activeViewmodel: ActiveTagSharedViewModel,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        activeViewmodel.quiteTagActivation(navController)
    }
}
