/*
 * Shows the electric scooter permit's getting-started screen from the view model's collected UI
 * state. The screen hands its NavController to the view model once, then builds a scaffold with a
 * top bar, a lazy list and a loader overlay. Two modal sheets are driven by local flags: the top
 * bar's right icon opens the info sheet, and a remote error reported in the UI state opens the
 * error sheet. The system back press and the top bar's back icon both leave through navigateBack.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.dao.MadinaTiMainScreenArguments
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.electric_scooter_license.viewmodels.TutorialGettingStartViewModel

@Composable
fun TutorialGettingStartView(
    navController: NavController,
    viewModel: TutorialGettingStartViewModel
) {

    val context = LocalContext.current
    var connectionFailureError by remember { mutableStateOf(true) }
    val uiState = viewModel.uiState.collectAsState()
    // This is plain remember, so it survives recomposition but not recreation of the composition,
    // and the controller is set again after that.
    var isInitialized by remember {
        mutableStateOf(false)
    }

    val bottomSheetShape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
    var isErrorSheetVisible by rememberSaveable {
        mutableStateOf(false)
    }

    // Setting isInitialized to true changes the key and relaunches the effect, but the guard stops
    // setController from running a second time.
    LaunchedEffect(key1 = isInitialized, block = {
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    })



    // Back is always intercepted here, so the default pop never runs and the back stack is
    // replaced instead.
    BackHandler(true) {
        navigateBack(navController)
    }



    var isInfoSheetOpen by rememberSaveable {
        mutableStateOf(false)
    }

    ModalSheet(
        isSheetOpen = isInfoSheetOpen, onValueChange = { isInfoSheetOpen = it },
        shape = bottomSheetShape,
        elevation = 0.dp,
        sheetColor = pure_white_color,
        content = {

            WhatNextView()
        }
    )

    ModalSheet(
        isSheetOpen = isErrorSheetVisible,
        onValueChange = { isErrorSheetVisible = it },
        shape = bottomSheetShape,
        sheetColor = pure_white_color,
        content = {
            HideSoftKeyboardKeyboard()
            AlertErrorMessage(
                messageAlert = uiState.value.errorMsg,
                isError = uiState.value.isRemoteErrorSheetVisible ?: true,
                titleAlert = stringResource(id = R.string.common_something_wrong)

            )
        }
    )

    // This runs during composition on every pass, and it is what turns the view model's error flag
    // into the local sheet flag.
    OpenErrorSheet(openSheet = { isErrorSheetVisible = true },
        isVisible = uiState.value.isRemoteErrorSheetVisible,
        reset = { viewModel.resetRemoteErrorState() })


        Scaffold(topBar = {
            RtaTopBarWithLeftAndRightIcon(
                title = stringResource(id = R.string.electrical_scooter_driving_permit),
                leftIcon = R.drawable.ic_back,
                onNavigationUp = { navigateBack(navController) },
                rightIcon = R.drawable.info_alharees,
                rightAction = { isInfoSheetOpen = true }

            )
        },
            backgroundColor = color_F6F6F6
        ) {
            Column(
                Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentPadding = PaddingValues(16.dp),
                    content = { lazyContent(navController) },
                )

            }


            // The loader is emitted after the Column, so when uiState.loader is true it is drawn
            // over the list.
            AppLoaderLayout(
                isLoading = uiState.value.loader
            )
        }

}


@Composable
fun WhatNextView() {
    // The same card is the only content of the info sheet, and it gets top padding so it sits
    // apart from the sheet's edge.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(6.dp),
        content = { TutorialGettingStartViewLambda4() }
    )

}

@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset: () -> Unit = {}
) {
    // Only an explicit true acts, so null and false leave the sheet alone. Reset follows so the
    // view model's flag drops back, and the next recomposition does not reopen a sheet the user
    // has dismissed.
    if (isVisible == true) {
        openSheet()
        reset()
    }


}

private fun navigateBack(navController: NavController) {
    // This pops up to the graph's own id with inclusive set, which clears the whole back stack
    // before service details opens. Back from service details therefore cannot return to this
    // screen.
    navController.navigate(ServicesDirection.serviceDetails.destination) {
        popUpTo(navController.graph.id) {
            inclusive = true
        }
    }
}

/**
 * The screen's list: the "getting started" heading, the card telling what comes next, then the button that
 * continues to the theory lectures' topics.
 */
private fun LazyListScope.lazyContent(navController: NavController) {
    // The first two rows are prebuilt composable lambdas passed directly as item content.
    item(content = TutorialGettingStartViewLambda2)
    item(content = TutorialGettingStartViewLambda3)
    item {
        // The button is always enabled and passes a default MadinaTiMainScreenArguments. It
        // navigates with no popUpTo, so unlike navigateBack it keeps this screen on the back
        // stack.
        RtaOneTextButton(data = PrimaryButton(text = stringResource(R.string.spr_continue_to_theory_lectures), enabled = true,
            onClick = { navController.navigate(DashboardDirection.scooterLicenseTopicsListView(MadinaTiMainScreenArguments()).destination) }))
    }
}
