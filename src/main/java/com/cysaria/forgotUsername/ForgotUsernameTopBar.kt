package com.cysaria.forgotUsername

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.cysaria.authentication.R
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import kotlinx.coroutines.CoroutineScope

/**
 * Top bar of the forgot-username search: its title and a back icon that hides the keyboard and
 * leaves the screen. Passed to the Scaffold as its topBar slot.
 */
class ForgotUsernameTopBar(
    private val keyboardController: SoftwareKeyboardController?,
    private val coroutineScope: CoroutineScope,
    private val navController: NavHostController,
    private val state: State<ForgotUsernameSearchState>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RTATopAppbarWithLeftIcon(
            title = stringResource(R.string.forgot_username_header_title),
            leftIcon = com.cysaria.common.R.drawable.ic_back,
            onNavigationUp = {
                keyboardController?.hide()
                navController.popBackStack()
            }
        )
    }
}
