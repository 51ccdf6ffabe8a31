/*
 * Builds the phone-number entry screen for the driver-license step of a fines flow. The main
 * composable hands the NavController to the view model once. It then wraps a Scaffold (top bar
 * plus body) in a modal bottom sheet that starts hidden. openSheet records which sheet to show
 * before animating it in, and closeSheet only hides it. MainScreen stacks a stepper image above a
 * rounded white card holding the body, and toContinueButton turns the continue action into a
 * ButtonData that reports a click event.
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
fun FinePhoneNumberEntryScreen(viewModel: FineDriverInformationViewModel, navController: NavController) {
    // The Unit key makes this run once, when the screen enters composition; recompositions do not
    // repeat it, and a different navController passed later is not forwarded.
    LaunchedEffect(Unit) {
        viewModel.setController(navController = navController)
    }

    // Hidden is the starting value, so the sheet stays off screen until openSheet calls show().
    val state = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope()
    // remember keeps the chosen sheet across recompositions but not across activity recreation; it
    // stays null until openSheet runs.
    var currentBottomSheet by remember { mutableStateOf<FineDrivingLicenseSourceScreenSheet?>(null) }
    // hide() suspends while it animates, so it runs in the composition's coroutine scope. The
    // scope is cancelled when the screen leaves composition. currentBottomSheet is left as it was.
    val closeSheet: () -> Unit = {
        coroutineScope.launch { state.hide() }
    }
    val openSheet: (FineDrivingLicenseSourceScreenSheet) -> Unit = {
        coroutineScope.launch {
            // The sheet value is set before show() starts, so the content reflects the new choice
            // while it slides in.
            currentBottomSheet = it
            state.show()
        }
    }
    ModalBottomSheetLayout(
        sheetContent = {
            Box(Modifier
                .fillMaxWidth()
                .wrapContentSize(), contentAlignment = Alignment.TopStart) {
                currentBottomSheet
            }
        },
        sheetState = state,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
        content = {
            Scaffold(
                backgroundColor = color_F6F6F6,
                topBar = {
                    TopBar(navController)
                },
                content = {
                    ScreenBody(viewModel, paddingValues = it)
                }
            )
        }
    )
}


@Composable
private fun MainScreen(
    events: (CommonEvent) -> Unit = {}
) {
    // Children are measured top to bottom, so the card's fillMaxSize takes only the space left
    // below the image.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            painter = painterResource(R.drawable.stepper_confirmation_phone),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 20.dp)
        )

        Card(
            modifier = Modifier.fillMaxSize(),
            shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
            backgroundColor = pure_white_color,
            elevation = 2.dp,
        ) {
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                MainScreenBody(events)
            }
        }
    }
}

/**
 * Reads a string resource and theme values, so it can only be called from inside a composition.
 */
@Composable
private fun toContinueButton(events: (CommonEvent) -> Unit = {}): ButtonData {
    val s = stringResource(R.string.common_continue)
    val pureBlueColor = RtaOneTheme.colors.pureBlueColor
    val bodyRegular = RtaOneTheme.typography.bodyRegular
    // Keyed on events, so recompositions reuse the same click lambda until a different events
    // callback is passed. The lambda sends the enum constant's name as the click key.
    val onClick = remember(events) { { events(CommonEvent.ComponentClickedEvent(FineDriverLicenseEventKeys.ContinueBtnPhoneEntryOnClick.name)) } }
    return ButtonData(
        s,
        widthRatio = 13,
        weight = 6,
        backgroundColor = pureBlueColor,
        textColor = color_CACBCB,
        disableTextColor = color_gray_fonc,
        startPadding = 16,
        endPadding = 16,
        isEnable = true,
        leftIcon = -1,
        rightIcon = -1,
        style = "custom",
        iconWidth = 16,
        iconHeight = 16,
        iconPadding = 0,
        textStyle = bodyRegular,
        onClick = onClick,
    )
}
