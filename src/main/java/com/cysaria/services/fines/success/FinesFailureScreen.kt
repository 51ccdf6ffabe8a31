/*
 * Shows the outcome screen for a fines payment that did not succeed, picking failure or pending
 * visuals from the payment status carried in the arguments. FinesFailureScreen builds one card
 * holding an icon, a title and a description. For a failure it adds the transaction reference and
 * the current time. The system back press and the bottom button both go through navigateBack,
 * which replaces the whole back stack with the service details destination. The screen keeps no
 * state of its own; everything it shows comes from the arguments, resources and the clock.
 */
package com.cysaria.services.fines.success

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.components.RowText
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.dao.PaymentStatus
import com.cysaria.common.dao.ServicesFinePaymentArguments
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_EEEEEE
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_FD8D4E
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_red_color
import com.cysaria.common.ui.theme.rtaOneTypography
import com.cysaria.common.utils.getCurrentTime
import com.cysaria.navigation.ServicesDirection

@Composable
fun FinesFailureScreen(
    arguments: ServicesFinePaymentArguments,
    navController: NavController,
) {
    // System back is routed through navigateBack instead of the default pop, so leaving by gesture
    // ends in the same place as tapping the bottom button.
    BackPressHandler {
        navigateBack(navController)
    }
    Scaffold(
        backgroundColor = color_F6F6F6,
    ) {
        // The Box lets the button below use align(BottomCenter) while the list keeps the top-start
        // default; the button is declared after the list, so it is drawn on top of any list
        // content that reaches the bottom.
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // The list holds a single item, so it acts as a scroll container that keeps long
            // translated texts reachable on small screens.
            LazyColumn(
                modifier = Modifier
                    .padding(top = 47.dp, start = 16.dp, end = 16.dp)
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                item {
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        shape = RoundedCornerShape(topEnd = 6.dp, topStart = 6.dp),
                        backgroundColor = Color.White,
                    ) {
                        // These defaults are the same values as the FAILURE branch, so any status
                        // that reaches the else branch still shows the failure icon, red title and
                        // failure message. They are plain locals, recomputed on each recomposition
                        // from the arguments, so no remember is needed.
                        var drawable = R.drawable.failure_icon
                        var title = R.string.dsg_payment_failure_title
                        var titleColor = pure_red_color
                        var description = R.string.dsg_payment_failure_message

                        // Example: PENDING swaps in the pending icon, the orange color_FD8D4E
                        // title and the pending texts; FAILURE reassigns the defaults unchanged.
                        when (arguments.paymentStatus) {
                            PaymentStatus.FAILURE -> {
                                drawable = R.drawable.failure_icon
                                title = R.string.dsg_payment_failure_title
                                titleColor = pure_red_color
                                description = R.string.dsg_payment_failure_message
                            }
                            PaymentStatus.PENDING -> {
                                drawable = R.drawable.pending_icon
                                title = R.string.payment_pending_title
                                titleColor = color_FD8D4E
                                description = R.string.payment_pending_description
                            }
                            else -> {}
                        }
                        Column(
                            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // A null content description marks the icon as decorative for
                            // accessibility services, so the title text carries the meaning.
                            Image(
                                painterResource(drawable),
                                null,
                                modifier = Modifier.padding(top = 24.dp),
                                alignment = Alignment.Center,
                            )
                            Text(
                                text = stringResource(title),
                                modifier = Modifier.padding(
                                    top = 12.dp, bottom = 24.dp, start = 24.dp, end = 24.dp
                                ),
                                color = titleColor,
                                textAlign = TextAlign.Center,
                                style = RtaOneTheme.typography.body1Bold.copy(fontSize = 14.sp)
                            )

                            // The description is always black; only the title colour follows the
                            // status.
                            Text(
                                text = stringResource(description),
                                modifier = Modifier.padding(
                                    top = 15.dp, bottom = 27.dp, start = 24.dp, end = 24.dp
                                ),
                                color = pure_black_color,
                                textAlign = TextAlign.Center,
                                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                            )

                            // The reference and time rows show only when the status is exactly
                            // FAILURE; for PENDING and every other status the card ends after the
                            // description.
                            AnimatedVisibility(visible = arguments.paymentStatus == PaymentStatus.FAILURE) {
                                Column(
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // Modifier order matters here: the width and background are
                                    // set before the 1 dp height, which yields a thin full-width
                                    // divider above the detail rows.
                                    Spacer(Modifier.fillMaxWidth().background(color_EEEEEE).height(1.dp))
                                    // The first row pairs the fines_trans_id label with
                                    // arguments.paymentReference, using the bold end-aligned style
                                    // for the value and the regular 12 sp style for the label.
                                    RowText(
                                        Modifier.padding(
                                            start = 16.dp,
                                            top = 15.dp,
                                            end = 16.dp,
                                            bottom = 12.dp,
                                        ).fillMaxWidth(),
                                        arguments.paymentReference,
                                        RtaOneTheme.typography.subTitleBold.copy(
                                            fontSize = 12.sp,
                                            textAlign = TextAlign.End,
                                            lineHeight = 15.sp,
                                        ),
                                        stringResource(com.cysaria.services.R.string.fines_trans_id),
                                        modifier1 = Modifier.weight(1f),
                                        modifier2 = Modifier.weight(1f),
                                        style = TextStyle(
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.Normal,
                                            fontFamily = rtaOneTypography,
                                            lineHeight = 14.4.sp,
                                        ),
                                        alignment = Alignment.CenterVertically
                                    )

                                    // getCurrentTime() runs during composition, so the row shows
                                    // the device time when this block was last composed, not a
                                    // time passed in the arguments. It can change if the block
                                    // recomposes.
                                    RowText(
                                        Modifier.padding(
                                            start = 16.dp, bottom = 23.dp, end = 16.dp,
                                        ).fillMaxWidth(),
                                        getCurrentTime(),
                                        RtaOneTheme.typography.subTitleBold.copy(
                                            fontSize = 12.sp,
                                            textAlign = TextAlign.End,
                                            lineHeight = 15.sp,
                                        ),
                                        stringResource(R.string.common_date_time),
                                        modifier1 = Modifier.weight(1f),
                                        modifier2 = Modifier.weight(1f),
                                        style = TextStyle(
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.Normal,
                                            fontFamily = rtaOneTypography,
                                            lineHeight = 14.4.sp,
                                        ),
                                        alignment = Alignment.CenterVertically
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Aligned to the bottom of the Box and padded 24 dp from the edge. It performs the
            // same navigateBack as the back handler, so both exits clear the payment screens from
            // the stack.
            TextButton(
                onClick = {
                    navigateBack(navController)
                },
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                    .align(alignment = Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(46.dp),
                enabled = true,
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = pure_blue_color,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc,
                ),
            ) {
                // The label comes from the common module's resources and is drawn white over the
                // blue button background.
                Text(
                    text = stringResource(id = com.cysaria.common.R.string.back_to_home),
                    style = RtaOneTheme.typography.subTitleBold.copy(color = Color.White),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Both exits from this screen call this function, so changing the destination or the pop rule here
 * changes both the back gesture and the button.
 */
private fun navigateBack(navController: NavController) {
    // Go to the service details screen and clear the whole back stack
    navController.navigate(ServicesDirection.serviceDetails.destination) {
        // Popping up to the graph's own id with inclusive = true removes every entry of this
        // graph, its start destination included, before serviceDetails is pushed. Back from
        // service details then has no earlier screen in this controller to return to.
        popUpTo(navController.graph.id) {
            inclusive = true
        }
    }
}
