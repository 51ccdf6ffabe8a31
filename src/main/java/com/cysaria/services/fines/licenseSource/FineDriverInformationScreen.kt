/*
 * Builds the driving-license step of the fines flow in Jetpack Compose. The screen composable
 * hands the nav controller to the view model once and collects its UI state. It wraps a Scaffold,
 * holding a top bar and the view-model-driven content, inside a modal bottom sheet. The sheet is
 * opened and closed through coroutine-launched state changes. MainScreen stacks a stepper image
 * above a rounded white card that hosts the body and forwards its events. toContinueButton builds
 * the continue button's data, and its click emits a component-click event keyed by name.
 */
package com.cysaria.services.fines.licenseSource

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.FineDriverLicenseEventKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_white_color
import kotlinx.coroutines.launch

@Composable
fun FineDrivingLicenseSourceScreen(
    viewModel: FineDriverInformationViewModel,
    navController: NavController
) {
    // Keyed on Unit, so the controller is passed once when the screen enters composition, not
    // again on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.setController(navController)
    }
    // Starts hidden; show and hide are suspend calls, which is why openSheet and closeSheet run
    // them inside the remembered coroutine scope.
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Each new emission of uiState triggers recomposition of this function.
    val state by viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    // Remembered so the chosen sheet survives recomposition; null means no sheet has been chosen
    // yet.
    var currentBottomSheet by remember {
        mutableStateOf<FineDrivingLicenseSourceScreenSheet?>(null)
    }
    // Only hides the sheet; currentBottomSheet keeps its last value.
    val closeSheet: () -> Unit = {
        scope.launch { bottomSheetState.hide() }
    }

    val openSheet: (FineDrivingLicenseSourceScreenSheet) -> Unit = {
        scope.launch {
            // Set before show() so the selected sheet is already in state when the sheet animates
            // in.
            currentBottomSheet = it
            bottomSheetState.show()
        }
    }
    // Only the top corners are rounded, so the sheet sits flush against the bottom edge.
    val bottomSheetRadius =
        RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomStart = 0.dp, bottomEnd = 0.dp)

    // The Scaffold is the screen underneath; the sheet overlays it only while bottomSheetState is
    // not Hidden.
    ModalBottomSheetLayout(
        sheetContent = {
            Box(modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize()) {
                // Only observes the selected sheet; nothing is drawn for it.
                currentBottomSheet
            }
        },
        sheetState = bottomSheetState,
        sheetShape = bottomSheetRadius,
        content = {
            Scaffold(
                topBar = { fineTopBar(navController) },
                backgroundColor = color_F6F6F6,
                content = {
                    fineContent(viewModel, it)
                }
            )
        }
    )
}


@Composable
internal fun MainScreen(events: (CommonEvent) -> Unit = {}) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.fine_stepper),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 20.dp)
        )
        // Inside the Column, fillMaxSize takes only the height left below the image, so the card
        // fills the rest of the screen.
        Card(
            modifier = Modifier.fillMaxSize(),
            shape = RoundedCornerShape(
                topStart = 20.dp, topEnd = 20.dp
            ),
            backgroundColor = pure_white_color,
            elevation = 2.dp
        ) {
            // Gives the body the card's measured constraints.
            BoxWithConstraints(Modifier.fillMaxSize()) {
                mainScreenBody(events)
            }
        }
    }
}

/**
 * Must be called during composition because it reads stringResource and uses remember.
 */
@Composable
internal fun toContinueButton(events: (CommonEvent) -> Unit = {}) = ButtonData(
    buttonText = stringResource(R.string.common_continue),
    backgroundColor = RtaOneTheme.colors.pureBlueColor,
    disabledBackgroundColor = color_CACBCB,
    disabledTextColor = color_gray_fonc,
    textStyle = RtaOneTheme.typography.bodyRegular,
    onClick = remember(events) {
        {
            // The event carries the enum constant's name string, "ContinueBtnLicenseInfoOnclick",
            // so receivers match on that text.
            events(CommonEvent.ComponentClickedEvent(FineDriverLicenseEventKeys.ContinueBtnLicenseInfoOnclick.name))
        }
    },
)
