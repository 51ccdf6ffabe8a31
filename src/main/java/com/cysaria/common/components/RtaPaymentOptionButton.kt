/*
 * Draws one selectable payment-method card for parking payment in Jetpack Compose.
 * PaymentOptionSelectionRadioButton turns paymentType into a title, a description, an icon and an
 * optional logo, then lays them out in a Card with three weighted columns: icon, text and radio
 * button. It holds no selection state of its own. isSelected comes from the caller, and a tap on
 * the card or on the radio only calls onSelected, so the caller must update its own state for the
 * selection to move. isPriceVisible and isLowBalance add a formatted price line and a warning
 * banner under the text.
 */
package com.cysaria.common.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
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
import java.math.BigDecimal

import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_FEDB95
import com.cysaria.common.ui.theme.color_FFF8EA
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color

/**
 * Stateless composable for one payment option. All defaults describe an unselected ApplePay row
 * with no price. Several rows are usually shown together, and the caller keeps only one isSelected
 * true.
 */
@Composable
fun PaymentOptionSelectionRadioButton(
    isSelected: Boolean = false,
    onSelected: () -> Unit = {},
    price: String = "",
    selectedColor: Color = pure_blue_color,
    unSelectedColor: Color = color_gray,
    isLowBalance: Boolean = false,
    isPriceVisible: Boolean = false,
    paymentType: ParkingEnumPaymentOptions = ParkingEnumPaymentOptions.ApplePay
) {
    // Holds a string resource id, not text. Each branch below replaces it before stringResource
    // reads it in the title.
    var buttonName = 0

    // Already-resolved text, so stringResource must be called inside this composable. It stays
    // empty for CreditOrDebitPay, whose description Text then draws nothing beside the card image.
    var buttonDesc = ""

    when (paymentType) {
        ParkingEnumPaymentOptions.ApplePay -> {
            buttonName = R.string.parking_apple_pay
            buttonDesc = stringResource(id = R.string.parking_apple_pay_desc)

        }

        ParkingEnumPaymentOptions.ParkingAccountPay -> {

            buttonName = R.string.parking_account
            buttonDesc = stringResource(id = R.string.parking_account_desc)

        }

        ParkingEnumPaymentOptions.SmsPay -> {

            buttonName = R.string.parking_sms
            buttonDesc = stringResource(id = R.string.parking_sms_desc)

        }

        ParkingEnumPaymentOptions.CreditOrDebitPay -> {

            buttonName = R.string.parking_cards

        }

        else -> {}
    }
    // Taps anywhere on the card call onSelected. The selected border is always pure_blue_color,
    // even when selectedColor is overridden, so a custom selectedColor only recolours the radio.
    // The border uses the same 6.dp corner as the card shape so its outline follows the card edge.
    Card(
        modifier = Modifier
            .padding(start = 0.dp, end = 0.dp)
            .fillMaxWidth()
            .noRippleClickable { onSelected() }
            .then(
                if (isSelected) Modifier.border(
                    1.dp,
                    pure_blue_color,
                    RoundedCornerShape(6.dp)
                )
                else Modifier
            ),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = pure_white_color,
        contentColor = RtaOneTheme.colors.pureWhiteColor
    ) {
        // The children share the width by weight, 0.1 : 0.8 : 0.1. The icon and radio columns each
        // get a tenth of the width, and the text column gets the rest.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 8.dp)
        ) {
            Box(modifier = Modifier.weight(0.1f)) {
                // This when is an expression with no else branch, so it compiles only because
                // these four cases cover every value of the enum. Adding a constant means adding
                // an icon here.
                val icon = when (paymentType) {
                    ParkingEnumPaymentOptions.CreditOrDebitPay -> {
                        R.drawable.recharge_credit_card_img
                    }

                    ParkingEnumPaymentOptions.ParkingAccountPay -> {
                        R.drawable.parking_pay_icon
                    }

                    ParkingEnumPaymentOptions.ApplePay -> {
                        R.drawable.apply_pay_icon
                    }

                    ParkingEnumPaymentOptions.SmsPay -> {
                        R.drawable.sms_pay_icon
                    }
                }

                // aspectRatio(1f) keeps the icon square within its tenth of the row width.
                Image(
                    painter = painterResource(icon),
                    contentDescription = "",
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.TopStart)
                        .aspectRatio(1f)
                )
            }
            // width(0.dp) is overridden by weight, so the column's width comes only from its 0.8
            // share.
            Column(
                modifier = Modifier
                    .width(0.dp)
                    .weight(.8f)
                    .padding(start = 12.dp, top = 0.dp)
            ) {
                Text(
                    text = stringResource(id = buttonName),
                    color = RtaOneTheme.colors.pureBlackColor,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
                )
                Spacer(modifier = Modifier.height(6.dp))
                // Description line. It starts with an optional brand image, which only
                // ParkingAccountPay and CreditOrDebitPay get, followed by buttonDesc.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (paymentType == ParkingEnumPaymentOptions.ParkingAccountPay) {
                        Image(
                            painter = painterResource(R.drawable.nol_icon_parking_payment),
                            contentDescription = "",
                            modifier = Modifier
                                .width(30.dp)
                                .height(20.dp)
                                .aspectRatio(1f)
                        )
                        // Gap only after the account logo. The card image gets none because its
                        // description text is empty.
                        Spacer(modifier = Modifier.width(7.dp))
                    }
                    if (paymentType == ParkingEnumPaymentOptions.CreditOrDebitPay) {
                        Image(
                            painter = painterResource(R.drawable.visa_debit_card_icon),
                            contentDescription = "",
                            modifier = Modifier
                                .width(50.dp)
                                .height(18.dp)
                                .aspectRatio(1f)
                        )
                    }
                    Text(
                        text = buttonDesc,
                        color = RtaOneTheme.colors.grayColor100,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                    )
                }

                // The price line appears only on request. An empty price shows as zero in the
                // currency string rather than being hidden.
                if (isPriceVisible) {
                    Spacer(modifier = Modifier.height(6.dp))
                    val currency = stringResource(id = R.string.common_aed)
                    val priceText = if (price.isNotEmpty()) {
                        // price holds minor units; whole amounts show without decimals and others
                        // with two, so "1550" shows as "15.50 AED". A non-numeric string
                        // throws NumberFormatException during composition.
                        val amount = price.toInt()
                        var changeText = if (amount % 100 == 0) "${amount / 100}" else BigDecimal.valueOf(amount.toLong(), 2).toPlainString()
                        "$changeText $currency"
                    } else {
                        "0 $currency"
                    }
                    Text(
                        text = priceText,
                        color = if (isLowBalance) color_E71425 else pure_black_color,
                        style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 12.sp)
                    )
                }

                // Checked separately from isPriceVisible, so the low-balance banner shows even
                // when the price line is hidden.
                if (isLowBalance) {
                    Spacer(modifier = Modifier.height(7.dp))
                    InfoComponent(
                        R.string.parking_account_low_bal,
                        resIconId = R.drawable.low_balance_icon,
                        textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp, color = pure_black_color),
                        backgroundColor = color_FFF8EA,
                        borderColor = color_FEDB95,
                        rowModifier = Modifier
                            .wrapContentWidth()
                            .padding(12.dp)
                    )
                }
            }
            // Right column for the radio. width(0.dp) plus weight(0.1f) mirrors the icon column so
            // the text column stays centred.
            Box(
                modifier = Modifier
                    .width(0.dp)
                    .weight(0.1f)
            ) {
                // A fixed 16.dp box pinned to the top end keeps the radio small and aligned with
                // the title rather than centred vertically. This row also forwards taps to
                // onSelected, so taps near the radio select the option too.
                Row(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 5.dp, end = 5.dp)
                        .width(16.dp)
                        .height(16.dp)
                        .align(Alignment.TopEnd)
                        .noRippleClickable { onSelected() }

                ) {
                    // The radio shows isSelected as given and only reports clicks through
                    // onSelected. Positionally, the two colours are the selected and unselected
                    // colours passed to this composable.
                    RadioButton(
                        selected = isSelected,
                        onClick = { onSelected() },
                        modifier = Modifier.fillMaxSize(),
                        colors = RadioButtonDefaults.colors(selectedColor, unSelectedColor)
                    )
                }
            }
        }
    }


}
