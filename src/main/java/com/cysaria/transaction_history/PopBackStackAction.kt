/*
 * Pops the navigation back stack each time it is invoked.
 */
package com.cysaria.transaction_history

import androidx.navigation.NavController

internal class PopBackStackAction(private val navController: NavController) : () -> Unit
{
    override fun invoke()
    {
        navController.popBackStack()
    }
}
