/*
 * Shows the outcome of a failed payment: a white card with a failure icon, a title, a message, a
 * divider and two label/value rows, then a full-width button beneath it. The screen holds no state
 * of its own. It only displays the transaction reference the caller passes in, next to a time read
 * while the row is composed. Both the system back press and the button call navigateBack. Leaving
 * the screen therefore always lands on the service details destination with the earlier entries
 * removed, so the user never steps back into the payment flow.
 */
package com.cysaria.vldl.paymentscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_EEEEEE
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_red_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.ui.theme.rtaOneTypography
import com.cysaria.common.utils.getCurrentTime
import com.cysaria.navigation.ServicesDirection

/**
 * transactionRef is shown exactly as given, so an empty string produces an empty value cell. The
 * NavController must belong to a graph that contains the service details destination, or
 * navigateBack cannot resolve the route.
 */
@Composable
fun PaymentFailedScreen(transactionRef: String, navController: NavController) {
    // This intercepts the system back gesture so it does not simply pop to the previous payment
    // step. It runs the same helper as the button, so both ways out behave identically.
    BackPressHandler {
        navigateBack(navController)
    }
    // The Scaffold only supplies the light grey page background. No top bar or other slots are
    // set.
    Scaffold(
        backgroundColor = color_F6F6F6,
    ) {
        // A lazy list holds the card and the button, so the content can scroll when the card plus
        // the button's large top gap is taller than a small screen. The 47dp top padding offsets
        // the first item from the top edge.
        LazyColumn(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 47.dp)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            item {
                // Only the top corners are rounded, at 6dp. The bottom edge of the card stays
                // square.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp),
                    backgroundColor = Color.White,
                    content = {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // With a null contentDescription, accessibility services treat the
                            // icon as decorative. The title text below conveys the failure
                            // instead.
                            Image(
                                painter = painterResource(id = R.drawable.failure_icon),
                                modifier = Modifier.padding(top = 24.dp),
                                alignment = Alignment.Center,
                                contentDescription = null
                            )

                            // The title and the message use the same bold 14sp style and are told
                            // apart only by colour (red here, black below) and padding.
                            Text(
                                modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 12.dp, bottom = 24.dp),
                                text = stringResource(R.string.dsg_payment_failure_title),
                                color = pure_red_color,
                                textAlign = TextAlign.Center,
                                style = RtaOneTheme.typography.body1Bold.copy(fontSize = 14.sp)
                            )

                            // The 27dp bottom padding sets the gap between the message and the
                            // divider that follows.
                            Text(
                                modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 15.dp, bottom = 27.dp),
                                text = stringResource(R.string.dsg_payment_failure_message),
                                color = pure_black_color,
                                textAlign = TextAlign.Center,
                                style = RtaOneTheme.typography.body1Bold.copy(fontSize = 14.sp)
                            )

                            // This acts as a divider: a full-width strip 1dp tall filled with a
                            // light grey that separates the message from the detail rows.
                            Spacer(
                                modifier = Modifier.fillMaxWidth().background(color_EEEEEE).height(1.dp),
                            )
                            // Title and value each receive a weight of 1f through the modifiers
                            // handed to RowText. The value style sets the text to end alignment,
                            // so the reference is pushed toward the trailing edge.
                            RowText(
                                modifier = Modifier
                                    .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                                    .fillMaxWidth(),
                                title = stringResource(R.string.common_transaction_ref_number),
                                titleStyle = TextStyle(
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = rtaOneTypography,
                                    lineHeight = 14.4.sp
                                ),
                                titleModifier = Modifier.weight(1f),
                                valueModifier = Modifier.weight(1f),
                                value = transactionRef,
                                valueStyle = RtaOneTheme.typography.subTitleBold.copy(
                                    fontSize = 12.sp,
                                    lineHeight = 15.sp,
                                    textAlign = TextAlign.End
                                ),
                                verticalAlignment = Alignment.CenterVertically,
                            )

                            // The date shown is whatever getCurrentTime yields when this row
                            // composes, not a timestamp taken from the transaction.
                            RowText(
                                modifier = Modifier
                                    .padding(start = 16.dp, end = 16.dp, bottom = 23.dp)
                                    .fillMaxWidth(),
                                title = stringResource(R.string.common_date_time),
                                titleStyle = TextStyle(
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = rtaOneTypography,
                                    lineHeight = 14.4.sp
                                ),
                                titleModifier = Modifier.weight(1f),
                                valueModifier = Modifier.weight(1f),
                                value = getCurrentTime(),
                                valueStyle = RtaOneTheme.typography.subTitleBold.copy(
                                    fontSize = 12.sp,
                                    lineHeight = 15.sp,
                                    textAlign = TextAlign.End
                                ),
                                verticalAlignment = Alignment.CenterVertically,
                            )

                        }
                    }
                )
            }

            // The second list item is the exit button. Its 150dp top padding places it well below
            // the card.
            item {
                // Clicking runs the same navigation as the back press, even though the label uses
                // the payment-complete string resource.
                TextButton(
                    onClick = {
                        navigateBack(navController)
                    },
                    modifier = Modifier
                        .padding(top = 150.dp, bottom = 24.dp)
                        .fillMaxWidth()
                        .height(46.dp),
                    enabled = true,
                    shape = RoundedCornerShape(6.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = pure_blue_color,
                        disabledBackgroundColor = color_CACBCB,
                        disabledContentColor = color_gray_fonc
                    ),
                    content = {
                        Text(
                            text = stringResource(R.string.dsg_payment_complete_button),
                            color = pure_white_color,
                            style = RtaOneTheme.typography.body1Bold
                        )
                    }
                )

            }

        }
    }
}

/**
 * Returns to the service details screen, clearing the whole back stack.
 */
private fun navigateBack(navController: NavController) {
    // The helper navigates to the service details route and pops entries as part of the same call.
    // Example: a stack of [start, serviceDetails, payment, paymentFailed] becomes just
    // [serviceDetails]. Pressing back from there finds nothing left in this graph.
    navController.navigate(ServicesDirection.serviceDetails.destination) {
        popUpTo(navController.graph.id) {
            // With inclusive set to true, the graph's own entry is popped along with everything
            // above it. Without it, the start destination would stay beneath service details, and
            // back would return there instead.
            inclusive = true
        }
    }
}
