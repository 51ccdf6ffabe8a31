/*
 * Builds the forgot-username screen as a composable function object: a Scaffold whose top bar and
 * body are composable objects built and invoked on each composition. Both receive the same search
 * State, so they read one shared value, while only the body gets the view model and the
 * sheet-opening callback.
 */
package com.cysaria.forgotUsername

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavHostController
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.ui.theme.color_F6F6F6
import kotlinx.coroutines.CoroutineScope

class ForgotUsernameScaffold(
    private val keyboardController: SoftwareKeyboardController,
    private val coroutineScope: CoroutineScope,
    private val navController: NavHostController,
    private val state: State<ForgotUsernameSearchState>,
    private val viewModel: ForgotUsernameViewModel,
    private val openSheet: (CommonBottomSheetScreen) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The body lambda passes on the Scaffold's padding as it, and the background uses a fixed
        // theme color.
        Scaffold(
            topBar = { ForgotUsernameTopBar(
                keyboardController,
                coroutineScope,
                navController,
                state
            )() },
            backgroundColor = color_F6F6F6,
            content = { ForgotUsernameContent(
                viewModel = viewModel,
                openSheet = openSheet,
                state = state
            )(it) }
        )
    }
}
