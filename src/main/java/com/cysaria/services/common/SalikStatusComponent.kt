/*
 * Draws the result screens of a Salik transaction as Compose layouts that hold no state of their
 * own. FailureScreen and SuccessScreen share one vertical layout: a white result card, a weighted
 * gap, a support card holding ExpansionLayoutComponent, and a full-width bottom button. Their
 * content comes from parameters, string and drawable resources, and, on the failure screen only,
 * the transaction id read from SalikManager.instance. The weights on the card, the gap and the
 * support column decide how the screen height is split.
 */
package com.cysaria.services.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.utils.getCurrentTime
import com.cysaria.services.R
import com.cysaria.services.manager.SalikManager

/**
 * Shows a failed transaction: the caller passes a drawable id for the icon and the texts. The
 * transaction id on the right of the reference row is not a parameter; it is read from
 * SalikManager.instance while composing.
 */
@Composable
fun FailureScreen(
    failureIcon: Int,
    failureTitle: String,
    failureMsg: String,
    transcationRef: String,
    datetime: String
) {

    // Fills the screen with 16dp side margins. Only the card, the gap and the support column carry
    // weights, so the button's fixed 46dp height and 40dp bottom padding are taken first. The rest
    // is split 3 : 2 : 2.5. For example, 836dp tall leaves 750dp, giving 300dp, 200dp and 250dp.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // weight(3f) gives the card 3 of the 7.5 weight units of the outer column, 40% of the
        // height left after the button.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
                .weight(3f),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = Color.White
        ) {

            // The weighted children (icon 1.5, title 0.8, message block 0.7) share what is left
            // after the fixed spacers, divider and rows. Of 3.0 units, the icon gets half, the
            // title about 27% and the message block about 23%.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // failureIcon must be a valid drawable resource id, because painterResource loads
                // it directly.
                Image(
                    painter = painterResource(id = failureIcon),
                    contentDescription = "",
                    modifier = Modifier
                        .weight(1.5f)
                        .padding(top = 24.dp)
                )

                // The title is centred and styled from the theme's body1Bold at 14sp, with its
                // colour fixed here rather than passed in.
                Text(
                    text = failureTitle,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .weight(0.8f),
                    color = color_4FAE5E,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.body1Bold.copy(
                        fontSize =14.sp
                    )
                )


                // The grey block stretches to the card width and takes a weighted share of the
                // height, so a long failureMsg is laid out within that share and does not push the
                // rows below it down.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color_EDEEEE)
                        .weight(0.7f),
                    horizontalAlignment = Alignment.Start
                ) {
                    // 16dp of padding on every side keeps the message off the edges of the grey
                    // background.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        Text(
                            text = failureMsg,
                            color = Color.Black,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                fontSize = 12.sp
                            )
                        )
                    }
                }

                // The 16dp spacer, 1dp divider and 27dp spacer have fixed heights and are
                // subtracted before the weighted children are sized.
                Spacer(
                    modifier = Modifier
                        .height(16.dp)
                )

                Divider(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth(),
                    color = RtaOneTheme.colors.grayColor20
                )

                Spacer(
                    modifier = Modifier
                        .height(27.dp)
                )

                // Label and value row: the label is on the left, and the weighted spacer pushes
                // the value to the right margin.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // transcationRef is shown as the left-hand text of this row, not as the
                    // reference value itself.
                    Text(
                        text = transcationRef,
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 12.sp
                        )
                    )

                    // weight(1f) takes all width the two texts leave, which right-aligns the next
                    // text.
                    Spacer(modifier = Modifier.weight(1f))

                    // The value is whatever SalikManager.instance.transactionId holds when this
                    // composes, turned into text with toString().
                    Text(
                        text = SalikManager.instance.transactionId.toString(),
                        color = Color.Black,
                        style =  RtaOneTheme.typography.body1Bold.copy(
                          fontSize = 12.sp,
                          fontWeight = FontWeight.W600
                        )
                    )


                }
                Spacer(
                    modifier = Modifier
                        .height(24.dp)
                )

                // Same label and value pattern as the reference row: a localized label from
                // resources and the caller's datetime on the right.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    Text(
                        text = stringResource(id = R.string.recharge_success_date_time_lable),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 12.sp
                        )
                    )

                    // Fills the gap so the date text sits flush against the right padding.
                    Spacer(modifier = Modifier.weight(1f))

                    // The time shown is the datetime parameter passed by the caller.
                    Text(
                        text =datetime,
                        color = Color.Black,
                        style =  RtaOneTheme.typography.body1Bold.copy(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W600
                        )
                    )


                }
                // Bottom spacing inside the card, so the last row keeps a 24dp margin from the
                // card edge.
                Spacer(
                    modifier = Modifier
                        .height(24.dp)
                )


            }


        }

        //Support Card Start

        Spacer(modifier = Modifier.weight(2f))

        // weight(2.5f) reserves a share of the height for the support card. The 32dp bottom
        // padding separates it from the button.
        Column(
            modifier = Modifier
                .weight(2.5f)
                .padding(bottom = 32.dp),
            horizontalAlignment = Alignment.Start,
        ) {

            // The card wraps its content height, so inside the weighted column the support card
            // takes only the height ExpansionLayoutComponent needs, placed at the top.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 16.dp),
                shape = RoundedCornerShape(6.dp),
                backgroundColor = color_E8E8F4,
            ) {

                // Both result screens place the same ExpansionLayoutComponent here with no
                // arguments.
                ExpansionLayoutComponent()
            }
        }
        //Support Card End

        TextButton(
            onClick = {

            },
            modifier = Modifier
                .padding(bottom = 40.dp)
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
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The enclosing TextButton passes enabled = true, so the disabled colours
                    // given to ButtonDefaults.buttonColors are not used while that stays so. The
                    // label comes from a string resource.
                    Text(
                        text = stringResource(id = R.string.go_to_transaction_details),
                        modifier = Modifier.padding(10.dp),
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 12.sp
                        )
                    )

                }
            },
        )
    }

}

/**
 * Shows a successful transaction with a fixed success icon. The caller supplies the heading, the
 * description and a balance text that may be empty.
 */
@Composable
fun SuccessScreen(
    successMsg: String,
    description: String,
    balance: String,
) {
    // Same outer structure and weights as FailureScreen: the card, gap and support column split
    // the height 3 : 2 : 2.5 after the button's fixed height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The card holds only the icon, heading and description block, so their 1.5 : 0.8 : 0.7
        // weights split nearly all of its height.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
                .weight(3f),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = Color.White
        ) {

            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // The icon comes from the common module's R class, not the services R, so this
                // drawable belongs to that module.
                Image(
                    painter = painterResource(id = com.cysaria.common.R.drawable.ic_success_alert),
                    contentDescription = "",
                    modifier = Modifier
                        .weight(1.5f)
                        .padding(top = 24.dp)
                )

                // Heading styling matches FailureScreen's title: centred, theme body1Bold at 14sp.
                Text(
                    text = successMsg,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .weight(0.8f),
                    color = color_4FAE5E,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.body1Bold.copy(
                        fontSize =14.sp
                    )
                )


                // The grey description block keeps a weighted share of the card height, as on the
                // failure screen.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color_EDEEEE)
                        .weight(0.7f),
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        // The description sits at the left of the row and balance, when present,
                        // at the right.
                        Text(
                            text = description,
                            color = Color.Black,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                fontSize = 12.sp
                            )
                        )

                        // The spacer takes all remaining width whether or not the balance is
                        // drawn, so the description keeps its left position either way.
                        Spacer(modifier = Modifier.weight(1f))

                        // An empty balance skips the text entirely instead of drawing an empty
                        // Text; any other string, even blank spaces, is drawn.
                        if (balance.isNotEmpty()) {
                            Text(
                                text = balance,
                                color = Color.Black,
                                style = RtaOneTheme.typography.body1Bold.copy(
                                    fontSize = 12.sp
                                )
                            )
                        }
                    }
                }


            }


        }

        //Support Card Start

        Spacer(modifier = Modifier.weight(2f))

        // Support column with the same weight and padding as on the failure screen, so both
        // screens split their height the same way.
        Column(
            modifier = Modifier
                .weight(2.5f)
                .padding(bottom = 32.dp),
            horizontalAlignment = Alignment.Start,
        ) {

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 16.dp),
                shape = RoundedCornerShape(6.dp),
                backgroundColor = color_E8E8F4,
            ) {

                // Same support content as the failure screen, inside a card that wraps its height.
                ExpansionLayoutComponent()
            }
        }
        //Support Card End

        TextButton(
            onClick = {

            },
            modifier = Modifier
                .padding(bottom = 40.dp)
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
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Button label from the same string resource as FailureScreen; the button is
                    // always enabled, so the disabled colours do not show.
                    Text(
                        text = stringResource(id = R.string.go_to_transaction_details),
                        modifier = Modifier.padding(10.dp),
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 12.sp
                        )
                    )

                }
            },
        )
    }

}
@Composable
fun PendingScreen() {

}
