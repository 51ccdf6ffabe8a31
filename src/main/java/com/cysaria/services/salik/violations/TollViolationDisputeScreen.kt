/*
 * Builds the violations and disputes screen as a modal bottom sheet layout wrapping a scaffold,
 * with the view model's UI state deciding whether the error sheet shows and what text the sheet
 * content receives. Which sheet to show lives in remembered state inside the composable, not in
 * the view model. The openSheet lambda sets that state, clears focus and then shows the sheet. The
 * closeSheet lambda only hides the sheet. Both run in a coroutine scope tied to the composition.
 */
package com.cysaria.services.salik.violations

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.utils.BackButtonHandler
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.services.salik.activeTag.components.GeneralErrorBottomSheet
import com.cysaria.services.salik.filter.TripsFiltersData
import kotlinx.coroutines.launch

/**
 * Salik violations and disputes (two tabs). The filter that the filter screen left on this entry's
 * saved state handle ("filterBackStackKey") is handed to the view model with the controller; back
 * goes through the view model (a guest's result list returns to the plate entry first).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TollViolationDisputeScreen(navController: NavController, navBackStackEntry: NavBackStackEntry) {
    val viewModel: TollViolationDisputeVM = hiltViewModel()
    // collectAsState triggers a recomposition on each new UI state, and every later read goes
    // through state.value.
    val state = viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // This is remembered across recompositions and starts as the dispute-number search sheet, so
    // the hidden sheet always has content to lay out.
    val currentBottomSheet: MutableState<TollViolationDisputeSheets> =
        remember { mutableStateOf(TollViolationDisputeSheets.DisplaySearchByDisputeNumber) }

    LaunchedEffectOneTime(key1 = Unit) {
        // SavedStateHandle.get returns null when no filter was stored under that key, so the view
        // model must accept a null filter.
        viewModel.setController(
            navController,
            navBackStackEntry.savedStateHandle.get<TripsFiltersData>("filterBackStackKey")
        )
    }
    BackButtonHandler { viewModel.onBackPressed() }

    // ModalBottomSheetState.show and hide are suspend functions, so both lambdas launch them in
    // the composition's scope instead of calling them directly from click handlers.
    val openSheet: (TollViolationDisputeSheets) -> Unit = {
        scope.launch { showSheet(it, focusManager, modalBottomSheetState, currentBottomSheet) }
    }
    val closeSheet: () -> Unit = { scope.launch { modalBottomSheetState.hide() } }

    // This error sheet is separate from the modal sheet below it, so it can appear while that
    // sheet is open. Dismissing it calls resetRemoteErrorState.
    if (state.value.isDisplayErrorSheet) {
        GeneralErrorBottomSheet(
            errorMessage = state.value.errorMessage,
            onDismissRequest = { viewModel.resetRemoteErrorState() }
        )
    }

    ModalBottomSheetLayout(
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        sheetContent = {
            TollViolationBottomSheetContent(
                currentBottomSheet.value,
                viewModel,
                closeSheet,
                state.value.disputeNumberTF
            )
        }
    ) {
        Scaffold(
            topBar = { TollViolationDisputeTopBar(viewModel) },
            backgroundColor = color_F6F6F6
        ) { paddingValues ->
            TollViolationDisputeContent(viewModel, openSheet, state, paddingValues)
        }
    }
}

// Switches the bottom sheet content, drops focus and then reveals the sheet.
@OptIn(ExperimentalMaterialApi::class)
private suspend fun showSheet(
    it: TollViolationDisputeSheets,
    focusManager: FocusManager,
    modalBottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<TollViolationDisputeSheets>
) {
    // The content is switched before show runs, so the sheet opens with the new content instead of
    // briefly showing the previous one.
    currentBottomSheet.value = it
    focusManager.clearFocus()
    modalBottomSheetState.show()
}
