/*
 * Back-press handler that hides the soft keyboard and then pops one entry off the navigation back
 * stack.
 */
package com.cysaria.alharees.screens.generalfeedback

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController

private class GeneralFeedbackBackPressed(
    private val keyboardController: SoftwareKeyboardController?,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        // A null controller only skips hiding the keyboard, and navigation still happens.
        keyboardController?.hide()
        navController.popBackStack()
    }
}
