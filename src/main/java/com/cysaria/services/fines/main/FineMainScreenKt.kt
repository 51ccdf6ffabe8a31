/*
 * Shows the fines main screen behind a gate: outside forced logged-in mode it opens right away,
 * and inside it opens only once the view model reports a logged-in user, otherwise the user is
 * sent back and on to the pay-fines-for-other screen. Once open, it passes the nav controller and
 * argument to the view model and collects its UI state. That state drives the sheets: a remote API
 * error opens the error bottom sheet, and a flag inside it shows the login-required sheet. A
 * saveable flag shared with the scaffold content controls a separate web view sheet.
 */
package com.cysaria.services.fines.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.LoginRequiredBottomSheetComponent
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.ServicesFineMainScreenArguments
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.navigation.AuthenticationDirection
import com.cysaria.navigation.ServicesDirection
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FineMainScreen(
    viewModel: FineMainViewModel, navController: NavController, argument: ServicesFineMainScreenArguments,
) {
    // Saveable, so the gate's outcome survives recreation; while false nothing below composes.
    var allowInitialize by rememberSaveable { mutableStateOf(false) }

    // In forced logged-in mode the screen is only initialised once the user is known to be logged in.
    LaunchedEffectOneTime(argument.forceLoggedInMode) {
        when {
            !argument.forceLoggedInMode -> {
                allowInitialize = true
            }

            else -> {
                val userIsLoggedIn = viewModel.getIsUserLoggedIn()

                if (!userIsLoggedIn) {
                    // allowInitialize stays false here, so the screen body is never built.
                    popBackStackThenNavigateToPayFinesForOtherScreen(navController)
                } else {
                    allowInitialize = true
                }
            }
        }
    }

    if (allowInitialize) {
        // Plain remember, so this flag resets whenever this branch leaves composition and
        // setController runs again on re-entry.
        var initialized by remember { mutableStateOf(false) }

        LaunchedEffect(initialized) {
            if (!initialized) {
                viewModel.setController(navController, argument)
                // Flipping the key restarts the effect once more, and the check makes that run do
                // nothing.
                initialized = true
            }
        }

        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

        val viewState = viewModel.uiState.collectAsState()

        val coroutineScope = rememberCoroutineScope()

        val currentBottomSheet = remember {
            mutableStateOf<FineMainScreenBottomSheet?>(null)
        }

        // The content is set before show() so the sheet never opens empty; show() suspends, hence
        // the coroutine.
        fun openSheet(sheet: FineMainScreenBottomSheet) {
            coroutineScope.launch {
                currentBottomSheet.value = sheet
                sheetState.show()
            }
        }

        // This is checked during composition, not in an effect, so the error flag is reset right
        // after opening the sheet; while it stayed true every recomposition would open the sheet
        // again.
        if (viewState.value.showRemoteErrorApi == true) {
            openSheet(FineMainScreenBottomSheet.ErrorBottomSheet)
            viewModel.resetErrorState()
        }

        val showWebViewSheetState = rememberSaveable { mutableStateOf(false) }
        // The state object itself goes to the scaffold content so that content can open the web
        // view sheet.
        var showWebViewSheet by showWebViewSheetState

        val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

        ModalSheet(showWebViewSheet, onDismiss = remember(showWebViewSheet) {
            {
                // Only a report of false (hidden) clears the flag.
                if (!it) {
                    showWebViewSheet = false
                }
            }
        }, ignoreBar = true,
            shape = shape,
            elevation = 0.dp,
            backgroundColor = pure_white_color,
            content = {
            })

        // Visibility is a mutable state held inside the UI state, so dismissing writes to it
        // directly instead of going through the view model.
        LoginRequiredBottomSheetComponent(viewState.value.isShowLoginRequiredSheet.value, onDismissRequest = remember(viewState) {
            {
                viewState.value.isShowLoginRequiredSheet.value = false
            }
        }, navigateToLogin = {
            navController.navigate(
                AuthenticationDirection.loginRootDirection(
                    ""
                ).destination
            )
        }) {
            // The trailing lambda is the component's last callback; it opens the service details
            // destination.
            navController.navigate(ServicesDirection.serviceDetails.destination)
        }

        ModalBottomSheetLayout(
            sheetContent = {
                Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.TopStart) {
                    // Nothing is drawn until openSheet has chosen a sheet.
                    currentBottomSheet.value?.let { currentBottomSheet ->
                        FineMainScreenSheetContent(currentScreen = currentBottomSheet, viewState = viewState.value)
                    }
                }
            },
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(
                bottomEnd = 0.dp, bottomStart = 0.dp, topEnd = 20.dp, topStart = 20.dp
            )
        ) {
            // FineMainScaffoldContent returns a composable that is called at once, wrapped by the
            // loader that follows the state's loader flag.
            CustomLoaderComponent(
                showLoader = viewState.value.loader,
                content = {
                    FineMainScaffoldContent(viewModel, viewState, showWebViewSheetState, navController, argument)()
                })
        }
    }
}
