/*
 * Builds the filter screen. It reads a FilterBundle from the previous back-stack entry and hands
 * it, with the NavController, to FilterOptionVM. It then draws the top bar and content inside a
 * modal bottom sheet layout. State flows one way from the view model's uiState: a selected sheet
 * in that state opens a SelectionListSheet, and a remote error shows an error sheet. Opening and
 * closing share one coroutine scope and one sheet state.
 */
package com.cysaria.services.salik.filter

import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.ui.theme.Color_F6F6F6
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.hideKeyboard
import com.cysaria.services.salik.activeTag.components.GeneralErrorBottomSheetWithTryAgain
import kotlinx.coroutines.launch

@Composable
fun FilterOptionScreen(navController: NavController) {
    val viewModel: FilterOptionVM = hiltViewModel()
    val viewStateHolder = viewModel.uiState.collectAsState()
    val viewState by viewStateHolder

    // Used to trigger open and close bottom sheet
    val coroutineScope = rememberCoroutineScope()
    val modalBottomSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    LaunchedEffectOneTime(key1 = Unit, isOneTime = true) {
        // If there is no previous entry, no saved state or no "detailArgument" key, a default
        // FilterBundle() is used instead, so setController always receives a bundle.
        val bundle = navController.previousBackStackEntry?.savedStateHandle?.get<FilterBundle>(
            "detailArgument"
        ) ?: FilterBundle()
        viewModel.setController(navController, bundle)
    }

    var currentBottomSheetState: FilterOptionBottomSheet? by remember {
        mutableStateOf(
            null
        )
    }

    // Only hides the sheet; currentBottomSheetState keeps its last value, so the sheet content
    // stays composed until another sheet is opened.
    val closeSheet: () -> Unit = { coroutineScope.launch { hideFilterOptionSheet(modalBottomSheetState) } }

    val focusManager = LocalFocusManager.current

    // The sheet type is set before show() so the sheet content already renders the chosen sheet
    // when it slides up; focus is cleared first so no text field keeps focus behind the sheet.
    val openSheet: (type: FilterOptionBottomSheet) -> Unit = { sheet ->
        coroutineScope.launch {
            currentBottomSheetState = sheet
            focusManager.clearFocus()
            modalBottomSheetState.show()
        }
    }

    val context = LocalContext.current
    // Titles are resolved once and kept across recompositions, in the same order as
    // SearchTripsBy.values().
    val searchTripsByStrings = remember {
        SearchTripsBy.values().map { context.getString(it.title) }
    }

    //Below error sheet will be shown automatically when remote error occurs
    if (viewState.isRemoteErrorSheetVisible == true) {
        // Runs on every recomposition while the error sheet is visible.
        hideKeyboard()
        GeneralErrorBottomSheetWithTryAgain(
            errorMessage = viewState.remoteErrorMessage,
            onDismissRequest = viewModel::resetRemoteErrorState,
            onTryAgainAction = viewModel::resetRemoteErrorState
        )
    }

    // The selection is reset right after opening; without the reset, each recomposition would see
    // it again and launch another open.
    viewState.userSelectedSheet?.apply {
        openSheet(
            FilterOptionBottomSheet.SelectionListSheet(
                sourceList = emptyList(),
                sheetType = this
            )
        )
        viewModel.resetSelectedLookUpSheet()
    }

    val shape = androidx.compose.foundation.shape.RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp,
    )
    ModalBottomSheetLayout(
        sheetContent = {
            currentBottomSheetState?.apply {
                BottomSheetContent(
                    vm = viewModel,
                    closeCurrentSheet = closeSheet
                )
            }
        },
        sheetState = modalBottomSheetState,
        sheetShape = shape,
        content = {
            Scaffold(
                topBar = { FilterOptionTopBar(navController)() },
                containerColor = Color_F6F6F6
            ) {
                // The State holder itself is passed, not its value, so the content reads the
                // current state on its own.
                FilterOptionScreenContent(
                    it,
                    viewModel,
                    openSheet = openSheet,
                    viewStateHolder,
                    searchTripsByStrings
                )
            }
        }
    )
}
