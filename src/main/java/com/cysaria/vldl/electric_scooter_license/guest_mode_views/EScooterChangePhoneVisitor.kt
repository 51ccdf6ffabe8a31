/*
 * Composes a scooter driving-permit screen whose state comes from the view model's uiState flow,
 * which drives the loader, the error message and whether the submit button is enabled. On first
 * composition the view model is handed the NavController and arguments. The scrolling body is
 * built by EScooterChangePhoneVisitorLazyContent, and the bottom button runs
 * EScooterChangePhoneVisitorGuestUpdateAction. Three modal sheets share one shape rounded only at
 * the top. The error sheet opens when the state flags a remote error, and the flag is then cleared
 * in the view model so the sheet opens once per error.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.InfoModalSheet
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.dao.EScooterParsingArguments
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.vldl.electric_scooter_license.viewmodels.EScooterChangePhoneVisitorViewModel

@Composable
fun EScooterChangePhoneVisitorView(
    navController: NavController,
    viewModel: EScooterChangePhoneVisitorViewModel,
    arguments: EScooterParsingArguments
) {

    // The State holder is kept as well as the delegated value because the lazy content is given
    // the holder itself and reads it there.
    val viewStateHolder = viewModel.uiState.collectAsState()
    val viewState by viewStateHolder

    // Plain remember is lost when the activity is recreated, so setController runs again after
    // such a recreation.
    val isInitialized = remember { mutableStateOf(false) }

    val shape =
        RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp)

    // The sheet flags use rememberSaveable, so an open sheet stays open across recreation. This
    // one is set by the top bar's right icon.
    val isInfoSheetOpen = rememberSaveable { mutableStateOf(false) }
    // The lazy content receives this MutableState, so the list itself can open this sheet.
    val isBottomSheetVisible = rememberSaveable { mutableStateOf(false) }
    val isErrorSheetVisible = rememberSaveable { mutableStateOf(false) }

    val handleCommonEventListener = viewModel::handleCommonEventListener

    // The effect is keyed on the flag, so it restarts once after the flag becomes true, and the
    // guard makes that second run do nothing.
    LaunchedEffect(key1 = isInitialized.value){
        if (!isInitialized.value) {
            viewModel.setController(navController, arguments)
            isInitialized.value = true
        }
    }

    ModalSheet(
        isOpen = isInfoSheetOpen.value,
        setIsOpen = { state -> isInfoSheetOpen.value = state},
        shape = shape,
        elevation = 0.dp,
        backgroundColor = pure_white_color,
        content = { UnifiedIdModalSheet() }
    )

    // It shows the same info content as the sheet above, but it is driven by a separate flag set
    // from the list.
    ModalSheet(
        isOpen = isBottomSheetVisible.value,
        setIsOpen = { state -> isBottomSheetVisible.value = state },
        shape = shape,
        elevation = 0.dp,
        backgroundColor = pure_white_color,
        content = { UnifiedIdModalSheet() }
    )

    // A null isRemoteErrorSheetVisible is shown as an error, because isError falls back to true.
    ModalSheet(
        isOpen = isErrorSheetVisible.value,
        setIsOpen = { state -> isErrorSheetVisible.value = state },
        shape = shape,
        backgroundColor = pure_white_color,
        content = {
            HideSoftKeyboardKeyboard()
            AlertErrorMessage(
                isError = viewState.isRemoteErrorSheetVisible ?: true,
                titleAlert = stringResource(R.string.common_something_wrong),
                messageAlert = viewState.errorMsg
            )
        }
    )


    // This runs on every recomposition. It only acts while the state's flag is true.
    OpenErrorSheet(
        openSheet = { isErrorSheetVisible.value = true },
        isVisible = viewState.isRemoteErrorSheetVisible,
        reset =  { viewModel.resetRemoteErrorState() }
    )

    Scaffold(
        topBar = {
            RtaTopBarWithLeftAndRightIcon(
                title = stringResource(id = R.string.electrical_scooter_driving_permit),
                leftIcon = R.drawable.ic_back,
                onNavigationUp = { navController.popBackStack() },
                rightIcon = R.drawable.info_alharees,
                rightAction = { isInfoSheetOpen.value = true }
            )
        },
        backgroundColor = color_F6F6F6,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                // The 0.85 and 0.15 weights split the column's height between the list and the
                // button area.
                LazyColumn(
                    modifier = Modifier
                        .weight(0.85f)
                        .fillMaxSize()
                ) {
                    // The call returns a lambda, which is invoked with the LazyColumn's
                    // LazyListScope as this to emit the list items.
                    EScooterChangePhoneVisitorLazyContent(
                        isBottomSheetVisible = isBottomSheetVisible,
                        viewState = viewStateHolder,
                        viewModel = viewModel,
                    )(this)
                }
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                        .weight(0.15f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The button stays disabled until viewState.validateFields() returns true.
                    RtaOneTextButton(
                        data = PrimaryButton(
                            onClick = EScooterChangePhoneVisitorGuestUpdateAction(viewModel),
                            enabled = viewState.validateFields(),
                            text = stringResource(id = R.string.spr_scooter_verify)
                        )
                    )
                }
            }
            AppLoaderLayout(isSemiTransparent = true, isLoading = viewState.loader)
        }
    )
}

/**
 * This is the body for both the info sheet and the list-triggered sheet.
 */
@Composable
private fun UnifiedIdModalSheet(){
    InfoModalSheet(content = { infoTextView() })
}

/**
 * When isVisible is true, it sets the saved sheet flag and then asks the view model to clear its
 * error. Null or false does nothing.
 */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset: () -> Unit = {}
) {
    // The check is against true, so a null flag never opens the sheet.
    if (isVisible == true){
        openSheet()
        // The reset comes after opening because the saved sheet flag, not the view model's flag,
        // keeps the sheet open afterwards.
        reset()
    }
}
