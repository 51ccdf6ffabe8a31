/*
 * Shows the confirmation screen after a parking account top-up: a scrollable white card with a
 * success icon, a title and the amount added, plus a Done button fixed to the bottom. The screen
 * collects the view model's UI state as Compose State and passes it into the card content, where
 * the amount is read. The view model is given the NavController once through a launched effect.
 * Tapping Done calls navigateToServices on the view model.
 */
package com.cysaria.parking.recharge

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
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
import androidx.compose.runtime.State
import androidx.compose.material.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_53565A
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

@Composable
fun TopupSuccessScreen(
    viewModel: TopUpParkingAccountViewModel,
    navController: NavController,
    status: Boolean
) {
    // collectAsState turns the view model's uiState stream into Compose State, so a new emission
    // recomposes whatever reads it. The State holder itself, not its current value, is passed
    // down, so the amount is read inside the card content.
    val state = viewModel.uiState.collectAsState()

    // Keying the effect on Unit runs it once when the screen enters composition, not on every
    // recomposition. It runs again only if the screen leaves composition and comes back.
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

                // Box stacks its children, so this top-aligned column and the bottom-aligned
                // button column overlap. The vertical scroll lets a tall card move beneath the
                // button instead of being cut off.
                Column(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    Spacer(modifier = Modifier.height(30.dp))
                    // The card fills the width minus 16dp on each side and takes only the height
                    // its content needs.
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

                Column(
                    modifier = Modifier.align(alignment = Alignment.BottomCenter),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Only onClick is supplied; onEvent keeps its default.
                    RtaOneTextButton(data = toDoneButton {
                        viewModel.navigateToServices()
                    })
                    Spacer(modifier = Modifier.height(30.dp))
                }
            }
        })
}

/**
 * Builds the Done button's ButtonData inside composition, because stringResource and RtaOneTheme
 * can only be read from a composable context. The size, padding and elevation values are fixed;
 * callers can change only the click and event handlers.
 */
@Composable
fun toDoneButton(
    onEvent: ((CommonEvent) -> Unit)? = {},
    onClick: () -> Unit = {}
) = ButtonData(
    topPadding = 13,
    buttonText = stringResource(R.string.common_done_button),
    contentColor = RtaOneTheme.colors.pureBlueColor,
    textStyle = RtaOneTheme.typography.bodyRegular,
    borderStrokeColor = color_CACBCB,
    backgroundColor = color_gray_fonc,
    roundedCorner = 6,
    topPaddingModifier = 16,
    bottomPaddingModifier = 16,
    enabled = true,
    customWidth = -1,
    customHeight = -1,
    viewSize = "custom",
    startPaddingModifier = 16,
    endPaddingModifier = 16,
    defaultElevation = 0,
    action = { onClick() }
)

/**
 * The card's content: the success icon and title, then the amount that was added to the parking
 * account.
 */
@Composable
private fun TopupSuccessCardContent(state: State<TopUpParkingAccountState>) {
    // Centres the icon and title horizontally; the amount row below fills the full width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_success_alert),
            contentDescription = ""
        )
        Text(
            text = stringResource(id = com.cysaria.parking.R.string.parking_payment_success_title),
            modifier = Modifier.padding(top = 12.dp, bottom = 16.dp),
            color = color_4FAE5E,
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.body1Bold
        )
        // SpaceBetween pushes the label to the start edge and the amount to the end edge of the
        // row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(id = com.cysaria.parking.R.string.topup_success_amount_label),
                color = color_53565A,
                style = RtaOneTheme.typography.bodyRegular
            )
            // Joins the currency label, one space and the amount using its string form. For
            // example, an amount of 50 shows as the currency label followed by " 50". This is the
            // only place the state's value is read.
            Text(
                text = stringResource(id = R.string.common_aed) + " " + state.value.amount,
                color = Color.Black,
                style = RtaOneTheme.typography.body1Bold
            )
        }
    }
}
