/*
 * Builds the nol card top-up screen in Compose: a scaffold whose top bar navigates back to
 * services, around a body with a header card, a scan illustration, an info note, an optional
 * scanning animation and a scan button. The outer composable passes the NavController to the view
 * model once, so the view model's navigation calls, such as the one behind the back icon, have a
 * controller to act on. The body observes the view model's uiState flow, and its loader flag alone
 * decides whether the animation shows. The scan button calls addReaderListener directly rather
 * than going through the view model.
 */
package com.cysaria.nol.orderconfirmation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.common.components.InfoComponent
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.manager.addReaderListener
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.nol.R

/**
 * Entry composable for the screen: hands navController to the view model once, then lays out a top
 * bar whose back icon calls navigateToServices over a body drawn by MainScreen.
 */
@Composable
fun TopupNolCardScreen(viewModel: OrderConfirmationViewModel, navController: NavController) {
    // Keyed on Unit, so this runs once when the screen enters composition and not on each
    // recomposition; a different navController passed in later would not be handed over again.
    LaunchedEffect(Unit) {
        viewModel.setController(navController)
    }

    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(com.cysaria.common.R.string.services_sub_nol_topup),
                leftIcon = com.cysaria.common.R.drawable.ic_back,
                onNavigationUp = { viewModel.navigateToServices() }
            )
        },
        backgroundColor = color_F6F6F6,
        content = {
            MainScreen(viewModel)
        },
    )
}

@Composable
fun MainScreen(viewModel: OrderConfirmationViewModel) {
    val events = viewModel::handleEvents
    val context = LocalContext.current
    // collectAsState subscribes to the flow for as long as this composable stays in composition
    // and triggers a recomposition whenever uiState emits a new value.
    val state = viewModel.uiState.collectAsState()


    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Padding comes before clip and background, so the white rounded card is inset 16dp from
        // the screen edge; heightIn(400.dp) sets a minimum, so the card stays at least 400dp tall
        // even when the image is shorter.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(400.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start

            ) {

                // The 4dp padding leaves a white rim around the grey header strip, and only its
                // top corners are rounded, using the card's own 6dp radius.
                Box(
                    modifier = Modifier
                        .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                        .height(50.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                        .background(color_F6F6F6),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Text(
                        modifier = Modifier.padding(start = 12.dp),
                        text = stringResource(id = R.string.nol_card_last_step_header),
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
                    )
                }

            }

            // Crop scales the image until it fills the full card width, trimming whatever
            // overflows instead of letting it stretch.
            Image(
                painter = painterResource(id = R.drawable.nol_scan_image),
                contentDescription = "scan",
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                contentScale = ContentScale.Crop,
            )
        }

        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            InfoComponent(
                infoId = R.string.check_nol_scanning_info,
            )
        }

        // Only fades are given, so the animation's space in the column is taken as soon as it
        // appears and released only after the fade-out ends, moving the button each time.
        AnimatedVisibility(
            visible = state.value.loader,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            ScanningAnimation()
        }

        // Every tap calls addReaderListener again; nothing in this screen sets loader, so the
        // animation appears only when the view model emits a state with loader set to true.
        TextButton(
            onClick = {
                addReaderListener()
            },
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 40.dp)
                .fillMaxWidth()
                .height(46.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = pure_blue_color,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            )

        ) {
            Text(
                text = stringResource(R.string.check_nol_balance_scan_btn),
                style = RtaOneTheme.typography.body1SemiBold.copy(fontSize = 12.sp),
                color = Color.White
            )
        }
    }
}
