/*
 * No-argument callback that ends tag activation through the shared view model, passing it the
 * captured navigation controller.
 */
package com.cysaria.services.salik.activeTag.profileDetails

import androidx.navigation.NavController

import com.cysaria.services.salik.activeTag.ActiveTagSharedViewModel

internal class QuitTagActivation(
        private val activeViewmodel: ActiveTagSharedViewModel,
        private val navController: NavController,
    ) : () -> Unit {
        override fun invoke() = activeViewmodel.quiteTagActivation(navController)
    }
