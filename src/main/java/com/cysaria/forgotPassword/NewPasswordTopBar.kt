/*
 * Top app bar composable titled with the forgot_password_title string and showing a common_cancel
 * label on the right, where the back arrow and the cancel action each pop the NavController back
 * stack.
 */
package com.cysaria.forgotPassword

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.cysaria.authentication.R.string.forgot_password_title
import com.cysaria.common.R.string.common_cancel
import com.cysaria.common.components.RTATopAppbarTitleWithBackAndClose
import com.cysaria.common.ui.theme.color_F5F5F5

internal class NewPasswordTopBar(
    private val navController: NavController,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Both strings are resolved inside the composable, so they follow the current
        // configuration and locale.
        val commonCancel = stringResource(common_cancel)
        val forgetPasswordTitle = stringResource(forgot_password_title)
        RTATopAppbarTitleWithBackAndClose(
            onNavigationUp = NewPasswordBackAction(navController),
            rightText = commonCancel,
            rightAction = NewPasswordCloseAction(navController),
            title = forgetPasswordTitle,
            backgroundColor = color_F5F5F5,
        )
    }
}
