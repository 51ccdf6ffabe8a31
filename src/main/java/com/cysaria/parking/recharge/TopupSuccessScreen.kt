package com.cysaria.parking.recharge

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc

/**
 * The status parameter is not read here, so this screen looks the same whichever value is passed.
 */
@Composable
fun TopupSuccessScreen(
    viewModel: TopUpParkingAccountViewModel,
    navController: NavController,
    status: Boolean
) {
    // Reading state.value inside the card content makes only that content recompose when uiState
    // emits.
    val state = viewModel.uiState.collectAsState()

    // Keyed on Unit, so the controller is handed to the view model once when this screen enters
    // composition, not again on recomposition; a later navController instance for the same screen
    // would not be passed on.
    LaunchedEffect(Unit) {
        viewModel.setController(navController)
    }

    Scaffold(
        backgroundColor = color_F6F6F6,
        content = {
            Box(
                Modifier
                    .statusBarsPadding()
                    .fillMaxSize(),
            ) {

                Column(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    Spacer(modifier = Modifier.height(30.dp))
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(start = 16.dp, end = 16.dp),
                        shape = RoundedCornerShape(6.dp),
                        backgroundColor = Color.White,
                    ) {
                        TopupSuccessCardContent(state = state)
                    }
                }

                // Aligned to the bottom of the same Box as the scrolling column, so long card
                // content can scroll underneath the Done button rather than push it off screen.
                Column(
                    modifier = Modifier.align(alignment = Alignment.BottomCenter),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The trailing lambda binds to onClick, the last parameter; onEvent keeps its
                    // default and is never used by the built ButtonData.
                    RtaOneTextButton(buttonData = toDoneButton {
                        viewModel.navigateToServices()
                    })
                    Spacer(modifier = Modifier.height(30.dp))
                }
            }
        })
}

/**
 * Builds button data rather than drawing anything; it is composable only because stringResource
 * and RtaOneTheme must be read during composition.
 */
@Composable
fun toDoneButton(
    onEvent: ((CommonEvent) -> Unit)? = {},
    onClick: () -> Unit = {}
) = ButtonData(
    topMargin = 13,
    titleText = stringResource(R.string.common_done_button),
    titleColor = RtaOneTheme.colors.pureBlueColor,
    textStyle = RtaOneTheme.typography.bodyRegular,
    borderColor = color_CACBCB,
    backgroundColor = color_gray_fonc,
    roundSize = 6,
    paddingTop = 16,
    paddingBottom = 16,
    isEnabled = true,
    width = -1,
    height = -1,
    buttonType = "custom",
    paddingStart = 16,
    paddingEnd = 16,
    elevation = 0,
    onClick = { onClick() }
)
