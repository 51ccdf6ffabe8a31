/*
 * Builds the Compose screen for managing vehicle licenses: a modal bottom sheet layout wraps a
 * scaffold with a top bar and a scrolling body, with a loader on top. The screen collects the view
 * model's uiState. While that state holds a non-empty remote error message, the screen opens an
 * error sheet and then calls the view model's reset. The view model gets the NavController through
 * an effect on first composition. Sheet content comes from a remembered ManageVehicleSheets value,
 * which is set just before the sheet is shown.
 */
package com.cysaria.vldl.managevehicle

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.ui.theme.Color_E8E8F4
import com.cysaria.common.ui.theme.Color_F6F6F6
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun ManageVehicleLicenseScreen(
    viewModel: ManageVehicleLicenseViewModel,
    navController: NavController,
) {
    // Remembered so that setController runs once per entry into composition rather than on every
    // recomposition. A fresh entry starts again at false and calls it once more.
    var isInitialized by remember { mutableStateOf(false) }
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }
    // The sheet starts hidden and only appears when openSheet or the error check below requests
    // it.
    val bottomSheetState =
        androidx.compose.material.rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val viewState by viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // Null until the first openSheet call. While it is null, the sheet area composes an empty Box.
    var currentBottomSheet by remember { mutableStateOf<ManageVehicleSheets?>(null) }
    // hide() suspends, so closing goes through the remembered coroutine scope instead of being
    // called directly from the click handler.
    val closeSheet: () -> Unit = { coroutineScope.launch { bottomSheetState.hide() } }
    val openSheet: (ManageVehicleSheets) -> Unit =
        { bottomSheetContentValue: ManageVehicleSheets ->
            coroutineScope.launch {
                // The content is assigned before show() so the sheet animates in already holding
                // the requested variant.
                currentBottomSheet = bottomSheetContentValue
                bottomSheetState.show()
            }
        }
    val scrollState = rememberScrollState()
    // The IME bottom inset in pixels for the current density. It reads 0 while the keyboard is
    // hidden.
    val keyboardHeight = WindowInsets.ime.getBottom(LocalDensity.current)
    // Keep the focused content visible when the keyboard height changes
    LaunchedEffect(key1 = keyboardHeight) {
        coroutineScope.launch {
            // scrollTo takes pixels and clamps to the scrollable range. A 900 px keyboard scrolls
            // the body to 900 px, or to its maximum if that is smaller. When the keyboard closes,
            // the key changes to 0 and the body scrolls back to the top.
            scrollState.scrollTo(keyboardHeight)
        }
    }
    val shape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
        bottomStart = 0.dp,
        bottomEnd = 0.dp
    )
    // The sheet and the scaffold share one bottomSheetState, so closeSheet in the top bar and
    // openSheet act on the same sheet.
    ModalBottomSheetLayout(
        sheetContent = {
            Box(modifier = Modifier.wrapContentSize()) {
                currentBottomSheet?.let {
                    BottomSheetContent(it)
                }
            }
        },
        sheetState = bottomSheetState,
        sheetShape = shape,
        content = {
            Scaffold(
                topBar = { ManageVehicleTopBar(closeSheet, navController) },
                backgroundColor = Color_F6F6F6
            ) {
                ManageVehicleContent(viewState, scrollState, viewModel)
            }
        },
    )
    // This runs during composition, not in an effect. It fires on every recomposition in which the
    // message is non-empty, and the reset call follows each open request.
    if (viewState.remoteErrorMessage.isNotEmpty()) {
        openSheet(ManageVehicleSheets.ErrorSheet(viewState.remoteErrorMessage))
        viewModel.resetBottomSheetState()
    }
}



@Composable
private fun BottomSheetContent(
    bottomSheetContent: ManageVehicleSheets
) {
    // Only ErrorSheet has content here. Any other variant leaves the sheet blank.
    when (bottomSheetContent) {
        is ManageVehicleSheets.ErrorSheet -> {
            // Below API 26 the error alert is not composed, so the error sheet opens empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AlertErrorMessage(
                    true,
                    stringResource(id = R.string.manage_vehicles_title),
                    bottomSheetContent.message
                )
            }
        }
        else -> {}
    }
}

@Composable
private fun ScreenContent(
    viewState: ManageVehicleState,
    viewModel: ManageVehicleLicenseViewModel
) {
    // Lays out a tinted card above the vehicle list, both aligned to the top start.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.fillMaxWidth()
        ) {
            // The card fills the width with a light tint. Its 1 dp border is transparent, so it
            // takes up space without drawing an outline.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color_E8E8F4, RoundedCornerShape(6.dp))
                    .border(1.dp, Color.Transparent, RoundedCornerShape(6.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                }

            }
        }
        // The list is placed under the card inside the same scrolling column supplied by
        // ManageVehicleContent.
        VehicleListView(viewModel)
    }
}

@Composable
fun VehicleListView(viewModel: ManageVehicleLicenseViewModel) {
    val viewState by viewModel.uiState.collectAsState()
}

/**
 * The screen's top bar: its title and a back icon that closes any open sheet and leaves the
 * screen.
 */
@Composable
private fun ManageVehicleTopBar(closeSheet: () -> Unit, navController: NavController) {
    RTATopAppbarWithLeftIcon(
        title = stringResource(id = R.string.manage_vehicles_title),
        onNavigationUp = {
            closeSheet()
            navController.popBackStack()
        }
    )
}

/**
 * The scrolling body (scrolled by the keyboard-height effect of the screen), with the loader drawn
 * over it while the vehicle list loads.
 */
@Composable
private fun ManageVehicleContent(
    viewState: ManageVehicleState,
    scrollState: ScrollState,
    viewModel: ManageVehicleLicenseViewModel
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // verticalScroll comes before padding, so the 16 dp inset is part of the scrolled content
        // rather than a fixed frame.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(16.dp)
        ) {
            ScreenContent(viewState, viewModel)
        }
        // Drawn after the column in the Box, so the loader sits on top of the content whenever
        // viewState.loader is true.
        AppLoaderLayout(isLoading = viewState.loader)
    }
}
