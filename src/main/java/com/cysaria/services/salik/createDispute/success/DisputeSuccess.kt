/*
 * Shows a confirmation panel after a dispute is filed: SuccessDisputeScreen reads the application
 * number that the previous back stack entry left in its saved state, then hands it with a
 * back-navigation callback to SuccessContent. SuccessContent is stateless and only draws a white
 * card with an icon and three texts, a grey strip under it and a done button. The number lives in
 * remembered state, so the first frame shows the message before the number is filled in, and
 * recomposition updates it once the effect has run. The modal bottom sheet wrapping the screen
 * starts hidden, and nothing in this file changes its state.
 */
package com.cysaria.services.salik.createDispute.success

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.services.R as ServicesR
import com.cysaria.services.salik.trips.TollTripsBottomSheet

@Composable
fun SuccessDisputeScreen(navController: NavController) {

    // Together with the LaunchedEffect key below, this flag makes the saved-state read happen once
    // per remembered lifetime instead of on every recomposition.
    var isInitialized by remember { mutableStateOf(false) }
    // Holds the number shown in the registered message; until the effect writes it, the message is
    // formatted with this initial value.
    var disputeAppNumber by remember { mutableStateOf("") }

    // Keyed on the flag, the effect first runs with false and reads the value. Setting the flag to
    // true relaunches it once, and the guard then makes that second run do nothing.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            // The value is read from the previous entry, not the current one, so the screen that
            // navigated here must have stored it under this key in its own savedStateHandle. A
            // missing entry, handle or value all give an empty string.
            disputeAppNumber = navController.previousBackStackEntry?.savedStateHandle?.get<String>(
                "bundleArgument",
            ) ?: ""
            // Assigning the number before the flag means the restarted effect never runs while the
            // number is still unread.
            isInitialized = true
        }
    }
    // BottomSheet State
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
    )

    // BottomSheet Management
    var currentBottomSheet by remember { mutableStateOf<TollTripsBottomSheet?>(null) }

    // Show BottomSheet Content
    ModalBottomSheetLayout(
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp,
        ),
        sheetContent = { currentBottomSheet },
    ) {
        // The Scaffold only supplies the light grey background behind the content.
        Scaffold(
            containerColor = color_F6F6F6,
        ) {
            // Popping the back stack returns to the screen that supplied the number.
            SuccessContent(
                onClick = { navController.popBackStack() },
                disputeAppNumber = disputeAppNumber,
            )
        }
    }
}

/**
 * Takes the number and the click action as plain parameters, so it can be drawn without a
 * NavController, as the sample function below does.
 */
@Composable
fun SuccessContent(onClick: () -> Unit, disputeAppNumber: String) {
    // The outer column stacks a weighted content area above an unweighted button area.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This is the only weighted child, so the button column is measured first and this column
        // takes all remaining height. The 0.85 fraction has no effect with a single weighted
        // sibling: 0.85 / 0.85 gives the whole remainder.
        Column(
            modifier = Modifier
                .weight(0.85f)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The main white card has a 6 dp corner radius and zero elevation, so it sits flat on
            // the grey background.
            Card(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(6.dp),
                colors =
                CardDefaults.cardColors(
                    containerColor = pure_white_color,
                ),
                elevation =
                CardDefaults.elevatedCardElevation(
                    defaultElevation = 0.dp,
                ),
            ) {
                // Centres the icon and texts horizontally inside the card.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Crop scales the drawable to fill the 116 by 86 dp box and cuts off any
                    // overflow when the aspect ratios differ.
                    Image(
                        painter = painterResource(R.drawable.madinitie_success_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .size(width = 116.dp, height = 86.dp),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop,
                    )
                    // The string resource is used as a format string. It needs a placeholder for
                    // disputeAppNumber to appear; with the sample value 12344 a %s placeholder
                    // becomes 12344.
                    Text(
                        text = String.format(
                            stringResource(id = ServicesR.string.sv_dispute_registered),
                            disputeAppNumber,
                        ),
                        modifier =
                        Modifier
                            .padding(
                                top = 6.dp,
                                start = 16.dp,
                                end = 16.dp,
                            ),
                        textAlign = TextAlign.Center,
                        style =
                        RtaOneTheme.typography.semiBoldHeading.copy(
                            color = color_4FAE5E,
                            fontSize = 14.sp,
                            platformStyle =
                            PlatformTextStyle(
                                includeFontPadding = false,
                            ),
                        ),
                    )
                    // Secondary info text in grey at 12 sp. Turning off font padding keeps the 6
                    // dp top gap exact.
                    Text(
                        text = stringResource(id = ServicesR.string.sv_success_info_text),
                        modifier =
                        Modifier
                            .padding(
                                top = 6.dp,
                                start = 16.dp,
                                end = 16.dp,
                            ),
                        textAlign = TextAlign.Center,
                        style =
                        RtaOneTheme.typography.bodyRegular.copy(
                            color = color_53565A,
                            fontSize = 12.sp,
                            platformStyle =
                            PlatformTextStyle(
                                includeFontPadding = false,
                            ),
                        ),
                    )
                    // The larger 20 dp top gap separates this reminder from the info text, and its
                    // 16 dp bottom padding is the card's bottom margin.
                    Text(
                        text = stringResource(id = ServicesR.string.sv_success_remember_desc),
                        modifier =
                        Modifier
                            .padding(
                                top = 20.dp,
                                start = 16.dp,
                                end = 16.dp,
                                bottom = 16.dp,
                            ),
                        textAlign = TextAlign.Center,
                        style =
                        RtaOneTheme.typography.bodyRegular.copy(
                            color = color_53565A,
                            fontSize = 12.sp,
                            platformStyle =
                            PlatformTextStyle(
                                includeFontPadding = false,
                            ),
                        ),
                    )
                }
            }
            // The grey card has only its bottom corners rounded, so it reads as a footer strip
            // under the white card.
            Card(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(bottomStart = 6.dp, bottomEnd = 6.dp),
                colors =
                CardDefaults.cardColors(
                    containerColor = color_EDEEEE,
                ),
                elevation =
                CardDefaults.elevatedCardElevation(
                    defaultElevation = 0.dp,
                ),
            ) {
                // This column has no children, so the grey card's height comes from its own
                // wrap-content measurement.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                }
            }
        }
        // Padded 16 dp at the sides and 20 dp at the bottom. Because it is unweighted, it keeps
        // the button pinned below the weighted content area.
        Column(
            modifier =
            Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 20.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            // Enabled is fixed to true, so the done button can always be tapped and runs whatever
            // onClick the caller passed.
            RtaOneTextButton(
                PrimaryButton(
                    onClick = onClick,
                    enabled = true,
                    text = stringResource(id = R.string.common_done_button),
                ),
            )
        }
    }
}

/**
 * Renders SuccessContent with a fixed sample number and a click that does nothing.
 */
@Composable
private fun PreviewSuccessContent() {
    // The sample number shows how the formatted registered message looks with a real value.
    SuccessContent({}, disputeAppNumber = "12344")
}
