/*
 * Shows a balance summary screen: a top bar with a back icon, a white card built from the given
 * balance near the top, and two buttons pinned to the bottom. On first composition the
 * NavController is passed to the view model, and the card content and button data are then built
 * from helper functions. Each button builder wraps a click action that sends a
 * CommonEvent.ComponentClickedEvent carrying the name of a ViewBalanceEvents entry to an event
 * callback built from the view model. The two buttons share font size and corner radius but differ
 * in fill and border styling.
 */
package com.cysaria.services.viewbalance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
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
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ViewBalanceEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.navigation.dao.SalikBalance

@Composable
fun ViewBalanceSummary(
    viewModel: ViewBalanceViewModel,
    navController: NavController,
    salikBalance: SalikBalance
) {
    // Kept with remember so the flag survives recomposition and setController is not repeated on
    // every redraw.
    var isInitialized by remember { mutableStateOf(false) }
    // Hands the nav controller to the view model once.
    LaunchedEffect(isInitialized) {
        // Setting the flag to true changes the LaunchedEffect key, so the effect launches once
        // more; this guard makes that second run do nothing.
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }
    Scaffold(topBar = {
        RTATopAppbarWithLeftIcon(
            title = stringResource(com.cysaria.services.R.string.salik_balance_title),
            leftIcon = com.cysaria.common.R.drawable.ic_back,
            onNavigationUp = {
                onBackClick(navController)
            }
        )
    }, backgroundColor = color_F6F6F6) {
        // A full-size Box lets the two columns be aligned on their own, the card column to the top
        // centre and the button column to the bottom centre.
        Box(modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
            ) {
            Column(
                modifier = Modifier.align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.Companion.height(24.dp))
                // The card spans the width less 16dp on each side and takes the height of its
                // content, which comes as a composable lambda built from salikBalance.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = 16.dp, end = 16.dp),
                    shape = RoundedCornerShape(6.dp),
                    backgroundColor = Color.White,
                    content = balanceCardContent(salikBalance)
                )
            }
            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The view-another-balance button sits above Done with a 16dp gap, and a 30dp
                // spacer keeps the last button off the bottom edge.
                RtaOneTextButton(toViewAnotherBalanceButton(events = viewAnotherBalanceEvents(viewModel), navController = navController))
                Spacer(Modifier.Companion.height(16.dp))
                RtaOneTextButton(toViewBalanceDoneButton(events = balanceDoneEvents(viewModel)))
                Spacer(Modifier.Companion.height(30.dp))
            }
        }
    }
}

/**
 * Builds an outlined button with a 1-width blue border and blue text on white. A click sends the
 * name of ViewBalanceEvents.ViewAnotherBalance inside a ComponentClickedEvent, and with the
 * default empty callback the click has no effect.
 */
@Composable
fun toViewAnotherBalanceButton(
    events: (CommonEvent) -> Unit = {},
    navController: NavController
): ButtonData = ButtonData(
    buttonText = stringResource(com.cysaria.services.R.string.salik_balance_view_another_balance_btn),
    btnFontSize = 13,
    roundedCorner = 6,
    borderStroke = 1,
    borderStrokeColor = RtaOneTheme.colors.pureBlueColor,
    backgroundColor = RtaOneTheme.colors.pureWhiteColor,
    contentColor = RtaOneTheme.colors.pureBlueColor,
    textStyle = RtaOneTheme.typography.bodyRegular,
    action = {
        events.invoke(CommonEvent.ComponentClickedEvent((ViewBalanceEvents.ViewAnotherBalance.name)))
    },
)

/**
 * Builds a filled blue button with enabled fixed to true. A click sends the name of
 * ViewBalanceEvents.SummaryDoneClicked, so receivers tell the two buttons apart only by that name
 * string.
 */
@Composable
fun toViewBalanceDoneButton(
    events: (CommonEvent) -> Unit = {}
): ButtonData = ButtonData(
    buttonText = stringResource(com.cysaria.common.R.string.common_done_button),
    btnFontSize = 13,
    roundedCorner = 6,
    backgroundColor = RtaOneTheme.colors.pureBlueColor,
    disabledBackgroundColor = color_CACBCB,
    disabledContentColor = color_gray_fonc,
    enabled = true,
    textStyle = RtaOneTheme.typography.bodyRegular,
    action = {
        events.invoke(CommonEvent.ComponentClickedEvent((ViewBalanceEvents.SummaryDoneClicked.name)))
    },
)
