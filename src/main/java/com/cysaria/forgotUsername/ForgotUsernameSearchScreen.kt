/*
 * Drives the first step of username recovery: it gives the nav controller to the view model once,
 * collects the view model's UI state, and places two modal sheets above the scaffold, which is
 * wrapped in the loader. The scaffold gets openSheet, which hides the keyboard, records which
 * sheet to show and opens the first sheet. closeSheet or the sheet's own dismiss closes it again.
 * The error sheet's visibility depends only on errorGetListName, so it stays up until the view
 * model sets that field back to null.
 */
package com.cysaria.forgotUsername

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.CountryBottomSheet
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ForgotUsernameEvent
import com.cysaria.common.ui.theme.pure_white_color

/**
 * Forgotten username, first step: search by email or mobile number (ForgotUsernameScaffold with
 * its top bar and content). The country code sheet sets the mobile number's code; a server error
 * shows in the error sheet until it is closed.
 */
@Composable
fun ForgotUsernameSearchScreen(vm: ForgotUsernameViewModel, navController: NavHostController) {
    // The remembered flag makes setController run only once while this screen stays in
    // composition. Setting the flag to true relaunches the effect, which then does nothing.
    var isInitialized by remember { mutableStateOf(false) }
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            vm.setController(navController)
            isInitialized = true
        }
    }
    // The State holder itself, not a snapshot of its value, is passed to the scaffold, so later
    // reads there see the latest emission.
    val state = vm.uiState.collectAsState()
    val keyboardController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()

    // Which sheet to show is kept apart from whether it is open. Closing only clears
    // openSheetValue, so currentBottomSheet keeps its last value until the next openSheet call.
    var currentBottomSheet by remember { mutableStateOf<CommonBottomSheetScreen?>(null) }
    var openSheetValue by remember { mutableStateOf(false) }
    val openSheet: (CommonBottomSheetScreen) -> Unit = {
        keyboardController?.hide()
        currentBottomSheet = it
        openSheetValue = true
    }
    val closeSheet: () -> Unit = { openSheetValue = false }

    ModalSheet(
        isVisible = openSheetValue,
        onDismiss = { openSheetValue = it },
        sheetBackgroundColor = pure_white_color
    ) {
        // Only CountryCode has content here; any other sheet value opens a sheet with nothing in
        // it.
        if (currentBottomSheet == CommonBottomSheetScreen.CountryCode) {
            // The item selection and the search text both go to the same view model handler.
            CountryBottomSheet(
                isCodeVisible = true,
                state = state.value.searchCountry,
                event = vm::handleCommonStateEvents,
                closeSheet = closeSheet,
                searchEvent = vm::handleCommonStateEvents
            )
        }
    }

    // errorGetListName: null, no error; "" an error without text; else the server's message.
    ModalSheet(
        isVisible = state.value.errorGetListName != null,
        onDismiss = { visible ->
            // Any focus event clears the server error in the view model.
            if (!visible) {
                // Only a hide (visible false) sends the event. It is always reported as the email
                // field losing focus, even when the search was by mobile number.
                vm.handleCommonStateEvents(
                    CommonEvent.ComponentFocusedEvent(ForgotUsernameEvent.EmailFocused.name, false)
                )
            }
        },
        sheetBackgroundColor = pure_white_color
    ) {
        // When errorGetListName is null the sheet is hidden and the message falls back to empty
        // text.
        AlertErrorMessage(
            isError = true,
            titleAlert = stringResource(com.cysaria.common.R.string.common_something_wrong),
            messageAlert = state.value.errorGetListName ?: ""
        )
    }

    // The !! throws when LocalSoftwareKeyboardController gives null. ForgotUsernameScaffold(...)
    // builds a composable function object, and the trailing () calls it at once.
    CustomLoaderComponent(showLoader = state.value.isLoading, content = {
        ForgotUsernameScaffold(
            keyboardController!!,
            coroutineScope,
            navController,
            state,
            vm,
            openSheet
        )()
    })
}
