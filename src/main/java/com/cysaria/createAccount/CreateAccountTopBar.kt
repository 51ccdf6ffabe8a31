package com.cysaria.createAccount

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.authentication.R
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.RTATopAppbarTitleWithBackAndClose
import com.cysaria.common.ui.theme.color_F5F5F5

/**
 * Top bar of the sign-up steps: back returns to the previous step, cancel drops what was entered and goes back to
 * the sign-in; both wait while a request runs.
 */
@Composable
fun CreateAccountTopBar(navController: NavController, viewModel: CreateAccountViewModel) {
    val state = viewModel.uiState.collectAsState()
    RTATopAppbarTitleWithBackAndClose(
        title = stringResource(R.string.create_account_title),
        subTitle = stringResource(R.string.create_account_subtitle),
        onNavigationUp = NavigateBackAction(navController, state),
        rightText = stringResource(com.cysaria.common.R.string.common_cancel),
        rightAction = { if (!state.value.isLoading) viewModel.closeClicked() },
        backgroundColor = color_F5F5F5,
    )
}

/** The contact-details form below the top bar. */
@Composable
fun CreateAccountBody(viewModel: CreateAccountViewModel, openSheet: (CommonBottomSheetScreen) -> Unit) {
    Box(modifier = Modifier.fillMaxSize().padding(top = 16.dp)) {
        UserDetailsForm(viewModel = viewModel, openSheet = openSheet)
    }
}
