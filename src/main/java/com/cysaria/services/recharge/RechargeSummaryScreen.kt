/*
 * Shows the recharge summary screen: a white card pinned near the top holds the summary content
 * for the chosen recharge method, and a column pinned to the bottom holds a Done button and a
 * transaction-history caption. The view model receives the NavController once, when the screen
 * first enters composition. The Done button does not navigate itself. Its click goes to the view
 * model's navigateToSerivces, so navigation runs through the controller handed over at startup.
 */
package com.cysaria.services.recharge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.services.R

/**
 * Both columns are children of the same full-size Box, aligned TopCenter and BottomCenter. The
 * card column and the button column are laid out independently, and on a short screen they can
 * overlap instead of pushing each other.
 */
@Composable
fun RechargeSummaryScreen(
    viewModel: RechargeSalikViewModel,
    rechargeMethod: String,
    navController: NavController
) {
    // Kept with remember, so it stays true across recompositions but resets if the screen leaves
    // composition and later returns. In that case setController runs again with the current
    // NavController.
    var isInitialized by remember { mutableStateOf(false) }

    // The effect is keyed on the flag. Setting it to true restarts the effect once, and the
    // if-guard makes that second run a no-op.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            // This is the only place the NavController reaches the view model. The Done action
            // calls the view model, not navController directly.
            viewModel.setController(navController)
            isInitialized = true
        }
    }

    Scaffold(
        backgroundColor = color_F6F6F6
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Content at the top
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                  Spacer(Modifier.height(30.dp))

                //Card Content card
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding( start = 16.dp,  top = 0.dp,  end = 16.dp,  bottom = 0.dp ),
                    shape = RoundedCornerShape(6.dp),
                    backgroundColor = Color.White
                ) {
                    // rechargeMethod is passed through unchanged; the screen itself never reads
                    // it.
                    RechargeSummaryCardContent(rechargeMethod)
                }
            }

            // Done button and transaction history text at the bottom
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                //Done button
                RtaOneTextButton(
                    toDoneButton(viewModel = viewModel)
                )

                Spacer(Modifier.height(24.dp))

                //transaction History Text
                Text(
                    text = stringResource(id = R.string.recharge_trans_history_title),
                    color = pure_blue_color,
                    style = RtaOneTheme.typography.body1Bold.copy(
                        fontSize = 14.sp,
                        fontWeight = FontWeight(600),
                    ),
                )

                Spacer(Modifier.height(30.dp))

            }
        }
    }
}

@Composable
fun toDoneButton(
    function: (CommonEvent) -> Unit = {},
    viewModel: RechargeSalikViewModel
): ButtonData {
    // enabled is fixed to true, so the disabled colors are supplied but never shown for this
    // button. The action lambda captures viewModel and calls navigateToSerivces on each click.
    return ButtonData(
        buttonText = stringResource(id = com.cysaria.common.R.string.common_done_button),
        btnFontSize = 13,
        roundedCorner = 6,
        backgroundColor = RtaOneTheme.colors.pureBlueColor,
        disabledBackgroundColor = color_CACBCB,
        disabledContentColor = color_gray_fonc,
        startPadding = 16,
        endPadding = 16,
        enabled = true,
        customWidth = -1,
        customHeight = -1,
        viewSize = "custom",
        topPadding = 16,
        bottomPadding = 16,
        borderStroke = 0,
        textStyle = RtaOneTheme.typography.bodyRegular,
        action = { viewModel.navigateToSerivces() }
    )

}
