/*
 * Draws one selectable payment-method card for a parking payment screen. The paymentType chooses
 * the title, the optional detail text, the leading icon and, for two types, a small inline image.
 * The caller owns the selection: it passes isSelected in, and taps on the card or on the radio
 * control all call onSelected. The card can also show a price, given in hundredths, and a
 * low-balance notice; the same isLowBalance flag turns that price red. The card lays out as an
 * icon, a text column and a radio control, with row weights of 0.1, 0.8 and 0.1.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.components.ParkingEnumPaymentOptions
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_FEDB95
import com.cysaria.common.ui.theme.color_FFF8EA
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.parking.R
import java.math.BigDecimal

/**
 * Holds no state of its own and only reflects its parameters, so a card changes only when the
 * caller passes a new isSelected. With all defaults it shows an unselected ApplePay card with no
 * price.
 */
@Composable
fun PaymentOptionSelectionRadioButton(isSelected:Boolean = false,
                       onSelected: () -> Unit = {},
                       price:String = "",
                       selectedColor: Color = pure_blue_color,
                       unSelectedColor: Color = color_gray,
                       isLowBalance:Boolean = false,
                       isPriceVisible:Boolean = false,
                       paymentType: ParkingEnumPaymentOptions = ParkingEnumPaymentOptions.ApplePay) {

    // Stays empty for CreditOrDebitPay, so that card shows an empty detail text.
    var methodDetail = ""
    var methodName = 0
        when(paymentType){
            ParkingEnumPaymentOptions.ApplePay -> {
                methodName = R.string.parking_apple_pay
                methodDetail = stringResource(id =R.string.parking_apple_pay_desc)
            }
            ParkingEnumPaymentOptions.CreditOrDebitPay -> {
                methodName = R.string.parking_cards
            }

            ParkingEnumPaymentOptions.ParkingAccountPay -> {
                methodName = R.string.parking_account
                methodDetail = stringResource(id =R.string.parking_account_desc)
            }
            ParkingEnumPaymentOptions.SmsPay -> {
                methodName = R.string.parking_sms
                methodDetail= stringResource(id =R.string. parking_sms_desc)
            }
        }
    // The whole card is a tap target. The border is added only when the card is selected, and it
    // uses the same 6dp corner shape as the card so the outline follows its edges.
    Card(modifier = Modifier
        .padding(start = 0.dp, end = 0.dp)
        .fillMaxWidth()
        .noRippleClickable {
            onSelected()
        }
        .then(
            if (isSelected) {
                Modifier.border(1.dp, selectedColor, RoundedCornerShape(6.dp))
            } else {
                Modifier
            }), shape = RoundedCornerShape(6.dp), backgroundColor = pure_white_color,
        contentColor = RtaOneTheme.colors.pureWhiteColor) {



        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, end = 10.dp, top = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // Maps each payment type to its leading icon. The enum is in sync with the when above,
            // so adding a type requires a branch here and another one there.
            val paymentIcon = when(paymentType){
                 ParkingEnumPaymentOptions.ApplePay -> com.cysaria.common.R.drawable.apply_pay_icon
                 ParkingEnumPaymentOptions.ParkingAccountPay -> com.cysaria.common.R.drawable.parking_pay_icon
                 ParkingEnumPaymentOptions.SmsPay -> com.cysaria.common.R.drawable.sms_pay_icon
                 ParkingEnumPaymentOptions.CreditOrDebitPay -> com.cysaria.common.R.drawable.recharge_credit_card_img
            }

                // This box takes a 0.1 share of the row's width. The icon is kept square by
                // aspectRatio(1f) inside that share.
                Box(
                    modifier = Modifier.weight(0.1f), contentAlignment = Alignment.TopStart
                ) {


                    Image(
                        painter = painterResource(id = paymentIcon),
                        contentDescription = "",
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.TopStart)
                            .aspectRatio(1f)
                    )

                }


                // width(0.dp) together with weight makes the 0.8 share decide the column's width.
                // Otherwise long detail text could crowd out the radio box.
                Column(
                    modifier = Modifier
                            .width(0.dp)
                            .weight(0.8f)
                            .padding(start = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // methodName is always a valid id at this point because every branch of the
                    // first when sets it.
                    Text(
                        text = stringResource(id =  methodName),
                        color = RtaOneTheme.colors.pureBlackColor,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                    )

                    Spacer(modifier = Modifier.height(6.dp))

                    Row(
                        Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // Only ParkingAccountPay puts a brand image and a 7dp gap before its
                        // detail text.
                        if (paymentType == ParkingEnumPaymentOptions.ParkingAccountPay) {
                            Image(
                                painter = painterResource(id = com.cysaria.common.R.drawable.nol_icon_parking_payment),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(30.dp)
                                    .height(20.dp)
                                    .aspectRatio(1f)
                            )
                            Spacer(modifier = Modifier.width(7.dp))
                        }

                        // CreditOrDebitPay shows a card-brand image with no gap after it. Its
                        // detail text is empty, so the image stands alone on this line.
                        if (paymentType == ParkingEnumPaymentOptions.CreditOrDebitPay) {
                            Image(
                                painter = painterResource(id = com.cysaria.common.R.drawable.visa_debit_card_icon),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(50.dp)
                                    .height(18.dp)
                                    .aspectRatio(1f)
                            )
                        }


                        Text(
                            text = methodDetail,
                            color = RtaOneTheme.colors.grayColor100,
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                        )

                    }



                    if(isPriceVisible)
                    {
                        Spacer(modifier = Modifier.height(6.dp))
                        // The currency label comes from a string resource and is added after the
                        // number with a space.
                        val currency = stringResource(id = R.string.aed)
                        // price is given in hundredths of the currency unit; a fraction shows with two decimals
                        val showPrice = "${if(price.isNotEmpty()) (if (price.toInt() % 100 == 0) (price.toInt()/100).toString() else BigDecimal.valueOf(price.toLong(), 2).toPlainString()) else "0"} $currency"
                        // The same isLowBalance flag that shows the notice below also turns this
                        // price red.
                        Text(
                            text = showPrice,
                            color = if(isLowBalance) color_E71425 else pure_black_color,
                            style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 12.sp)
                        )
                    }

                    // The notice does not depend on isPriceVisible, so it can appear even when no
                    // price is shown.
                    if(isLowBalance) {
                        Spacer(modifier = Modifier.height(7.dp))
                        InfoComponent(
                            infoId = R.string.parking_account_low_bal,
                            resIconId = com.cysaria.common.R.drawable.low_balance_icon,
                            textStyle = RtaOneTheme.typography.bodyRegular.copy(
                                color = pure_black_color,
                                fontSize = 12.sp
                            ),
                            backgroundColor = color_FFF8EA,
                            borderColor = color_FEDB95,
                            rowModifier = Modifier
                                .wrapContentWidth()
                                .padding(12.dp)
                        )
                    }



                }

                // This is the last 0.1 share of the row. width(0.dp) lets the weight alone set its
                // width, the same way as for the text column.
                Box(modifier = Modifier
                    .width(0.dp)
                    .weight(0.1f), contentAlignment = Alignment.TopStart) {

                    // A fixed 16dp square pinned to the top end holds the radio button, and it
                    // repeats the card's tap handler.
                    Row(
                        modifier = Modifier
                            .padding(top = 5.dp, end = 5.dp)
                            .width(16.dp)
                            .height(16.dp)
                            .align(Alignment.TopEnd)
                            .noRippleClickable { onSelected() },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The radio's own onClick calls the same onSelected, so each tap path
                        // reaches the caller the same way. Its colors come from the selectedColor
                        // and unSelectedColor parameters, matching the card border colour when
                        // selected.
                        RadioButton(
                            selected = isSelected,
                            onClick = { onSelected() },
                            modifier = Modifier.fillMaxSize(),
                            colors = RadioButtonDefaults.colors(
                                selectedColor = selectedColor,
                                unselectedColor = unSelectedColor
                            )
                        )
                    }
                }

        }

    }

}
