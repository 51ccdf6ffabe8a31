/*
 * Shows a success card with an icon, a congratulation line and a grey panel of label and value
 * rows, with a Done button pinned to the bottom of the screen over the scrolling content. Each
 * row's value is taken straight from the arguments object, with no formatting applied. The plate
 * rows repeat once per entry in platesDetails. ReceiptRow handles the layout of every row, which
 * puts the label at the start and the value at the end. Done is the only action on the screen, and
 * it replaces this screen in the back stack with the
 * navigateSeasonalParkingSwitchVehiclesPlateScreen destination.
 */
package com.cysaria.parking.seasonalParking.success

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.dao.SeasonalParkingPaymentOptionArguments
import com.cysaria.common.dao.SeasonalParkingSwitchPlatesArguments
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_FFFFFF
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.R

/**
 * Receipt of a paid seasonal parking permit (route "seasonalParkingSuccess/{argument}"): the permit
 * number, category, dates, fee and plates that the payment option screen handed on, and Done,
 * which opens the permits screen in place of this one.
 */
@Composable
fun SeasonalParkingReceiptScreen(
    navController: NavController,
    arguments: SeasonalParkingPaymentOptionArguments,
) {
    // The Box layers its two children: the scrolling column fills the screen, and the Done button
    // is aligned to BottomCenter and drawn over it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color_F6F6F6)
    ) {
        // The 80.dp bottom padding covers the button's footprint: 46.dp of height plus 16.dp
        // padding above and below gives 78.dp. Without it, the last receipt rows could not scroll
        // out from under the button.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, end = 16.dp, bottom = 80.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // The 40.dp top padding offsets the card from the screen top, and zero elevation draws
            // it flat against the grey background.
            Card(
                modifier = Modifier
                    .padding(top = 40.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(6.dp),
                backgroundColor = Color.White,
                elevation = 0.dp
            ) {
                // Centring applies to the icon and the congratulation text; the row panel below
                // fills the width itself.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(
                        painter = painterResource(id = com.cysaria.common.R.drawable.ic_success_alert),
                        contentDescription = "",
                        modifier = Modifier.padding(top = 24.dp)
                    )
                    Text(
                        modifier = Modifier.padding(top = 26.dp, bottom = 16.dp),
                        text = stringResource(id = R.string.congratulation),
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 14.sp),
                        color = color_4FAE5E,
                        textAlign = TextAlign.Center
                    )
                    // The background is applied before the padding, so the grey panel includes the
                    // 16.dp inset around the rows.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(color_EDEEEE)
                            .padding(16.dp)
                    ) {
                        // These values are shown exactly as they arrive in the arguments, so any
                        // date or number formatting must be done before navigating here.
                        ReceiptRow(stringResource(id = R.string.parking_permit_number), arguments.permitNumber)
                        ReceiptRow(stringResource(id = R.string.parking_category), arguments.category)
                        ReceiptRow(stringResource(id = R.string.parking_permit_start_date), arguments.cardStartDate)
                        ReceiptRow(stringResource(id = R.string.parking_expiry_date), arguments.cardExpiryDate)
                        // The amount is built as the aed string, one space, then cardFees
                        // unchanged.
                        ReceiptRow(
                            stringResource(id = R.string.common_total_payable_amount),
                            stringResource(id = R.string.aed) + " " + arguments.cardFees
                        )
                        // Each plate gets its own row, and an empty list shows no plate rows.
                        // Empty parts are dropped before joining, so a code "A" and number "12345"
                        // give "A 12345", an empty code gives just "12345", and two empty parts
                        // give an empty value.
                        arguments.platesDetails.forEach { plate ->
                            ReceiptRow(
                                stringResource(id = R.string.plate_number),
                                listOf(plate.plateInfo.plateCodeDesc, plate.plateInfo.plateNumber)
                                    .filter { it.isNotEmpty() }.joinToString(" ")
                            )
                        }
                    }
                }
            }
        }
        // The destination is built from a default SeasonalParkingSwitchPlatesArguments, so nothing
        // from this receipt is passed on.
        TextButton(
            onClick = {
                navController.navigate(
                    ParkingDirection.navigateSeasonalParkingSwitchVehiclesPlateScreen(
                        SeasonalParkingSwitchPlatesArguments()
                    ).destination
                ) {
                    // With inclusive set, the receipt entry itself is popped along with anything
                    // above it, so Back on the next screen cannot return to this receipt. Entries
                    // below the receipt stay on the stack.
                    popUpTo(ParkingDirection.seasonalParkingReceiptSuccessRoute) {
                        inclusive = true
                    }
                }
            },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(16.dp)
                .height(46.dp),
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = color_171C8F)
        ) {
            Text(
                text = stringResource(id = R.string.done),
                style = RtaOneTheme.typography.body1SemiBold.copy(fontSize = 14.sp),
                color = color_FFFFFF
            )
        }
    }
}

/**
 * Lays out one label and value pair for the receipt panel; all callers pass plain strings.
 */
@Composable
private fun ReceiptRow(label: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The label uses regular weight and the value uses bold, both at 12.sp.
        Text(
            text = label,
            color = pure_black_color,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
        )
        // The weighted spacer takes whatever width the two texts leave, pushing the value to the
        // row's end edge.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = value,
            color = pure_black_color,
            style = RtaOneTheme.typography.body1Bold.copy(fontSize = 12.sp)
        )
    }
}
