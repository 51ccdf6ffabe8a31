/*
 * Shows the success screen after a top-up: a scrollable card near the top whose content depends on
 * `type`, and a done button pinned to the bottom. Both columns sit in one full-size `Box`, so they
 * are placed independently and can overlap. The screen gives the view model the `NavController`
 * and routes the button press to `navigateToServices`, so any navigation stays inside the view
 * model.
 */
package com.cysaria.nol.successscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.nol.orderconfirmation.OrderConfirmationViewModel

@Composable
fun TopUpSuccessScreen(
    viewModel: OrderConfirmationViewModel,
    navController: NavController,
    type: String
) {
    // The `Unit` key makes this run once, when the screen enters composition. Recompositions do
    // not run it again. It is the only place the controller reaches the view model.
    LaunchedEffect(key1 = Unit, block = {
        viewModel.setController(navController)
    })

    Scaffold(
        backgroundColor = color_F6F6F6,
    )
    {
        // `statusBarsPadding` keeps both anchored columns below the status bar. `fillMaxSize`
        // gives the top and bottom alignments the whole screen to anchor against.
        Box(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxSize()
        ) {

            // `rememberScrollState` keeps the scroll offset across recompositions. A card taller
            // than the screen can then be scrolled instead of clipped.
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            )
            {
                Spacer(modifier = Modifier.height(30.dp))
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = 16.dp, end = 16.dp),
                    shape = RoundedCornerShape(6.dp),
                    backgroundColor = Color.White
                ) {
                    // `type` is passed through unchanged. The card content decides what to show
                    // for each value.
                    TopUpSuccessCardContent(type)
                }
            }

            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The button data is rebuilt on every recomposition, because it reads string and
                // theme resources.
                RtaOneTextButton(
                    toDoneButton(viewModel)
                )
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

@Composable
fun toDoneButton(viewModel: OrderConfirmationViewModel): ButtonData {
    return ButtonData(
        buttonText = stringResource(R.string.common_done_button),
        btnFontSize = 13,
        roundedCorner = 6,
        contentColor = RtaOneTheme.colors.pureBlueColor,
        disabledBackgroundColor = color_CACBCB,
        disabledContentColor = color_gray_fonc,
        startPaddingModifier = 16,
        endPaddingModifier = 16,
        enabled = true,
        customWidth = -1,
        customHeight = -1,
        viewSize = "custom",
        startPadding = 16,
        endPadding = 16,
        defaultElevation = 0,
        textStyle = RtaOneTheme.typography.bodyRegular,
        action = {
            viewModel.navigateToServices()
        }
    )
}
