/*
 * Composable top bar that shows the localized general feedback title, with a back icon taken from
 * the common module's drawables.
 */
package com.cysaria.alharees.screens.generalfeedback

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.cysaria.alharees.R
import com.cysaria.common.components.RTATopAppbarWithLeftIcon

private class GeneralFeedbackTopBarContent(
    private val keyboardController: SoftwareKeyboardController?,
    private val navController: NavController,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Navigating up does the same as the back-press handler. It first hides the keyboard when
        // a controller is present, then pops one back-stack entry.
        RTATopAppbarWithLeftIcon(
            title = stringResource(R.string.report_general_feedback_title),
            leftIcon = com.cysaria.common.R.drawable.ic_back,
            onNavigationUp = {
                keyboardController?.hide()
                navController.popBackStack()
            },
        )
    }
}
