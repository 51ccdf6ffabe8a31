/*
 * Renders a scrollable panel for reserving a smart parking zone and paying for it from the parking
 * account. The panel shows a zone header, a tariff box with the account balance, vehicle
 * selection, payment method selection and a reserve-and-pay button. All data comes in as
 * parameters, and every user action leaves through a callback (events, onOptionSelected,
 * changeFavoriteStatusSpr, onClickTopUp, onReserveClicked), so the composables here hold no state
 * of their own. The balance is taken from the first payment option's price divided by 100. It sets
 * both the low-balance styling in AccountBalance and whether the reserve button is enabled, and
 * both use the same 10.0 threshold.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.components.ParkingEnumPaymentOptions
import com.cysaria.common.components.PaymentOptionData
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.MediumOutlineButton
import com.cysaria.common.components.AnimatedContentIcon
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.dao.GetUserVehicleResponse
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SearchParkingKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_88B0EE
import com.cysaria.common.ui.theme.color_8B8DC7
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_E7EFFC
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_FD7022
import com.cysaria.common.ui.theme.color_FEDB95
import com.cysaria.common.ui.theme.color_FFF8EA
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.TextWithStyle
import com.cysaria.common.utils.textMultiStyle
import com.cysaria.parking.R
import com.cysaria.parking.dao.parking.GetSmartParkingZonesResponse
import com.cysaria.parking.searchParking.ListOfPaymentSelectionGroup

/**
 * Every parameter has a default, so the sheet can be composed with no arguments. The zone shown is
 * whichever entry of smartParkingZonesList has zoneCode equal to selectedSprZoneCode. currentLat
 * and currentLong feed only the distance line.
 */
@Composable
fun SmartParkingReservationPaymentSheet(
    paymentOptionData: List<PaymentOptionData> = smartParkingPaymentMethods(),
    vehicleData: List<GetUserVehicleResponse> = listOf(),
    events: (event: CommonEvent) -> Unit = {},
    selectedOption: String = "",
    onOptionSelected: (String) -> Unit = {},
    onReserveClicked: () -> Unit = {},
    selectedSprZoneCode: String = "",
    smartParkingZonesList: List<GetSmartParkingZonesResponse> = listOf(),
    currentLat: Double = 0.0,
    currentLong: Double = 0.0,
    changeFavoriteStatusSpr: (String) -> Unit = {},
    onClickTopUp: () -> Unit = {},
) {
    // Null when no zone in the list has this code; the header then falls back to the raw code, and
    // the name, distance and slot count are left empty or omitted.
    val selectedSmartParkingZonesResponse: GetSmartParkingZonesResponse? = smartParkingZonesList.find { it.zoneCode == selectedSprZoneCode }


    // navigationBarsPadding keeps the bottom of the content above the system navigation bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()

    ) {
        // The column scrolls because its content can be taller than the available height.
        // rememberScrollState keeps the scroll position across recompositions. The 45dp bottom
        // padding leaves room below the reserve button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(
                    state = rememberScrollState(),
                )
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 45.dp)
        ) {
            // A centred 32x3dp divider that acts as a small handle bar at the top of the panel.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {

                val modifier = Modifier
                    .height(3.dp)
                    .width(32.dp)
                Divider(
                    modifier, RtaOneTheme.colors.grayColor70
                )
            }
            Spacer(modifier = Modifier.height(14.dp))
            // The header splits its width with weights: 0.6 for the zone badge, name and distance,
            // and 0.4 for the favourite star and the slot count.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Row(
                    modifier = Modifier.weight(0.6f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // An orange badge showing the zone label. When no zone matched, the raw
                    // selectedSprZoneCode is shown instead. It is limited to one line with an
                    // ellipsis.
                    Card(
                        modifier = Modifier.padding(end = 8.dp),
                        backgroundColor = color_FD7022
                    ) {
                        Text(
                            text = (selectedSmartParkingZonesResponse?.zoneLabel ?: selectedSprZoneCode),
                            modifier = Modifier.padding(8.dp),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                color = pure_white_color,
                                fontSize = 11.sp
                            )
                        )
                    }
                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Only the first span carries the zone name, in 15sp semibold. A single
                        // line with an ellipsis keeps long names from pushing the distance line
                        // down.
                        Text(
                            text = buildAnnotatedString {
                                withStyle(
                                    SpanStyle(
                                        color = pure_black_color, fontSize = 15.sp,
                                        fontWeight = FontWeight.SemiBold
                                    )
                                ) {
                                    append(
                                        (selectedSmartParkingZonesResponse?.zoneName ?: "")
                                    )
                                }
                                withStyle(
                                    SpanStyle(
                                        color = pure_black_color, fontSize = 12.sp,
                                    )
                                ) {
                                    append("")
                                }
                            },
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                lineHeight = 0.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            ),
                        )

                        // apply on the nullable zone means the distance line is composed only when
                        // a zone matched. Otherwise nothing takes its place.
                        selectedSmartParkingZonesResponse?.apply {
                            // The result of calDistance is treated as metres by the formatting
                            // below.
                            val dist = calDistance(currentLat, currentLong)
                            // Below 1000 the distance is truncated to whole metres, so 845.7
                            // becomes "845 m". From 1000 up it is shown in kilometres with two
                            // decimals, so 1534.0 becomes "1.53 km". String.format uses the
                            // default locale, so the decimal separator follows the device locale.
                            val distanceTravel =
                                if (dist < 1000) "${dist.toInt()} m" else
                                    "%.2f".format(dist / 1000) + " km"
                            ImageAndTextComponentInRow(
                                R.drawable.location_icon,
                                "$distanceTravel away",
                                textStyle = RtaOneTheme.typography.bodyRegular.copy(
                                    color = color_53565A,
                                    fontSize = 12.sp
                                ),
                                internalContentMargin = 4.dp,
                            )
                        }
                    }
                }
                // The right-hand 40% column stacks the favourite toggle, aligned to the end, above
                // the slot count.
                Box(
                    modifier = Modifier.weight(0.4f)
                ) {

                    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The comparison with true makes both a missing zone and a null isFav
                            // count as not favourite.
                            val isFavorite = selectedSmartParkingZonesResponse?.isFav == true
                            // noRippleClickable comes before background and padding, so the whole
                            // 32dp square, padding included, reacts to taps.
                            Box(
                                modifier = Modifier
                                    .size(32.dp)
                                    .noRippleClickable {
                                        // The callback fires even when no zone matched, and then
                                        // receives an empty code. The star does not change here;
                                        // it only changes when the caller passes an updated isFav
                                        // back in.
                                        changeFavoriteStatusSpr(
                                            selectedSmartParkingZonesResponse?.zoneCode ?: ""
                                        )
                                    }
                                    .background(
                                        color_E8E8F4,
                                        shape = RoundedCornerShape(6.dp)
                                    )
                                    .padding(6.dp)
                            ) {
                                // The star drawable is picked from isFavorite on each
                                // recomposition and handed to AnimatedContentIcon.
                                val drawable =
                                    if (isFavorite) R.drawable.selected_star_icon else R.drawable.unselected_star_icon
                                AnimatedContentIcon(drawable)
                            }
                        }
                        // Renders as "available/total"; with no matching zone the count is
                        // left empty.
                        val emptySlots =
                            selectedSmartParkingZonesResponse?.let { "${it.availableSpaces}/${it.totalSpace}" } ?: ""
                        // The full text is the count, a space and the localized empty-slot label.
                        // The count alone is passed as the segment to receive the green semibold
                        // style. For example, with 12 of 40 spaces free, the segment "12/40" is
                        // styled.
                        val annotatedString = textMultiStyle(
                            "$emptySlots ${
                                stringResource(com.cysaria.common.R.string.empty_slot)
                            }",
                            listOf(
                                TextWithStyle(
                                    emptySlots,
                                    RtaOneTheme.typography.semiBoldHeading.copy(
                                        color = color_4FAE5E,
                                        fontSize = 14.sp,
                                        lineHeight = 14.sp,
                                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                                    )
                                )
                            )
                        )
                        // Right-aligned across the full width of the 40% column, with an 8dp gap
                        // below the star.
                        Text(
                            text = annotatedString,
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .padding(top = 8.dp),
                            textAlign = TextAlign.Right,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                fontSize = 14.sp,
                                lineHeight = 14.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            )
                        )

                    }

                }
            }
            Text(
                text = stringResource(com.cysaria.common.R.string.parking_tariff),
                modifier = Modifier.padding(top = 22.dp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color,
                    fontSize = 14.sp
                )
            )
            // Modifier order matters here. The top padding comes first so the gap sits outside the
            // white rounded background. The border is drawn over that background, and the last 2dp
            // padding insets the content inside the border.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 9.dp)
                    .background(
                        shape = RoundedCornerShape(6.dp),
                        color = pure_white_color
                    )
                    .border(1.dp, color_A9AAAC, RoundedCornerShape(6.dp))
                    .padding(2.dp),
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Color.Unspecified applies no tint, so the pin keeps its own drawable
                    // colours.
                    Icon(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(end = 6.dp),
                        painter = painterResource(com.cysaria.common.R.drawable.smart_parking_icon__pin),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                    Column(
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top,
                    ) {
                        Text(
                            text = stringResource(com.cysaria.common.R.string.srp_tariff_per_hour),
                            modifier = Modifier.padding(top = 0.dp),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = RtaOneTheme.typography.semiBoldHeading.copy(
                                color = color_171C8F,
                                fontSize = 15.sp
                            )
                        )
                        // The red notice is capped at two lines. No overflow is set, so longer
                        // text is cut off without an ellipsis.
                        Text(
                            text = stringResource(com.cysaria.common.R.string.spr_reservation_advance_payment_notice),
                            modifier = Modifier.padding(top = 8.dp),
                            maxLines = 2,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                color = color_E71425,
                                fontSize = 12.sp
                            )
                        )
                        Spacer(modifier = Modifier.height(3.dp))
                        // The balance string is the first payment option's price divided by 100,
                        // or "0" when there are no options. If price is an integer, the division
                        // truncates, so 1250 gives "12". The same value is derived again further
                        // down for the reserve button.
                        val balance =
                            if (paymentOptionData.isNotEmpty() && paymentOptionData[0].price.toString()
                                    .isNotEmpty()
                            ) {
                                (paymentOptionData[0].price / 100).toString()
                            } else "0"

                        AccountBalance(balance, onClickTopUp)

                    }
                }
            }
            Spacer(modifier = Modifier.height(18.dp))
            // The vehicle section header. The title text and the Manage button each send a
            // CommonEvent carrying a SearchParkingKeys name as its key.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping the title, not only a button, sends AddNewVehicleClicked through events.
                Text(
                    text = stringResource(R.string.parking_select_veh),
                    modifier = Modifier.noRippleClickable {
                        events(CommonEvent.ComponentClickedEvent(SearchParkingKeys.AddNewVehicleClicked.name))
                    },
                    style = RtaOneTheme.typography.semiBoldHeading.copy(
                        color = pure_black_color,
                        fontSize = 14.sp
                    )
                )
                // The Manage button sends ManageVehicleClicked through the same events callback.
                RtaOneTextButton(
                    data = MediumOutlineButton(
                        {
                            events(CommonEvent.ComponentClickedEvent(SearchParkingKeys.ManageVehicleClicked.name))
                        },
                        true,
                        stringResource(R.string.mscp_manage_btn)
                    )
                )
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The vehicle list gets the same events callback, so vehicle selection is reported
                // to the caller. The isSelected flags in vehicleData then decide whether the
                // reserve button is enabled.
                SelectVehicleLazyRow(
                    data = vehicleData, events = events
                )
            }
            // The two spacers together leave 35dp between the vehicle row and the info banner.
            Spacer(modifier = Modifier.height(15.dp))
            Spacer(modifier = Modifier.height(20.dp))
            InfoComponent(
                infoId = com.cysaria.common.R.string.spr_reservation_info_toaster
            )
            Text(
                text = stringResource(R.string.parking_history_details_payment_method_title),
                modifier = Modifier.padding(top = 12.dp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = RtaOneTheme.typography.semiBoldHeading.copy(
                    color = pure_black_color,
                    fontSize = 14.sp
                )
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Selection changes from this group are passed to onOptionSelected; selectedOption only
            // reflects what the caller passes in.
            ListOfPaymentSelectionGroup(paymentOptionData, selectedOption, onOptionSelected = onOptionSelected)
            // Both strings are read during composition because the button label is assembled from
            // them below.
            val label = stringResource(com.cysaria.common.R.string.spr_reserve_pay_btn)
            val aed = stringResource(com.cysaria.common.R.string.common_aed)
            // Same derivation as the tariff box's balance: the first option's price divided by
            // 100, or "0" when the list is empty.
            val balance =
                if (paymentOptionData.isNotEmpty() && paymentOptionData[0].price.toString()
                        .isNotEmpty()
                ) {
                    (paymentOptionData[0].price / 100).toString()
                } else "0"

            // The button is enabled only when the balance is at least 10.0 and at least one
            // vehicle has isSelected set. A balance of "9" disables it; "10" enables it if a
            // vehicle is selected. AccountBalance flags a balance as low below the same 10.0, so
            // whenever the button is enabled the balance box is in its normal state.
            RtaOneTextButton(data = reservePayButton("$label $aed 10.00", balance.toDouble() >= 10.0 && vehicleData.any { it.isSelected }, onReserveClicked))
        }
    }
}
@Composable
fun AccountBalance(balance: String, onClickTopUp: () -> Unit) {
    // This threshold matches the reserve button's 10.0 check, so the two stay consistent.
    val isAccountBalanceLow = balance.toDouble() < 10.0
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .background(
                if (isAccountBalanceLow) color_FFF8EA else color_E7EFFC,
                RoundedCornerShape(6.dp)
            )
            .border(
                1.dp,
                if (isAccountBalanceLow) {
                    color_FEDB95
                } else {
                    color_88B0EE
                },
                RoundedCornerShape(6.dp)
            )
    ) {

        // In the low state the vertical padding drops to 0. That Row also holds the Top-up button,
        // which has a minimum height of 28dp. In the normal state, 12dp is added on every side.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .padding(
                    start = 12.dp,
                    top = if (isAccountBalanceLow) 0.dp else 12.dp,
                    end = 12.dp,
                    bottom = if (isAccountBalanceLow) 0.dp else 12.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The icon is chosen by the same low-balance flag; Color.Unspecified keeps its
            // original colours.
            val iconResId =
                if (isAccountBalanceLow) com.cysaria.common.R.drawable.low_balance_icon else com.cysaria.common.R.drawable.info_colored_icon
            Icon(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(end = 6.dp),
                painter = painterResource(iconResId),
                contentDescription = null,
                tint = Color.Unspecified
            )

            // The text is a state-specific prefix, then the AED label, then the balance. The low
            // state uses the low-balance string with a trailing space. The normal state uses the
            // account-balance string followed by a colon.
            val textContent =
                buildString {
                    append(
                        if (isAccountBalanceLow)
                            "${stringResource(R.string.parking_account_low_bal)} "
                        else {
                            "${stringResource(com.cysaria.common.R.string.account_balance)}: "
                        }
                    )
                    append(" ${stringResource(R.string.aed)}")
                    append(" $balance")
                }

            // "AED label, space, balance" is the end of textContent, and it is the part passed to
            // textMultiStyle to be set in black semibold.
            val formattedText =
                buildString {
                    append(stringResource(R.string.aed))
                    append(" $balance")
                }

            val annotatedText = textMultiStyle(
                originalText = textContent,
                listOf(
                    TextWithStyle(
                        customText = formattedText,
                        style = RtaOneTheme.typography.semiBoldHeading.copy(
                            color = pure_black_color,
                            fontSize = 12.sp,
                            lineHeight = 14.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                )
            )
            Text(
                text = annotatedText,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    lineHeight = 14.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
            // Only the low state gets the Top-up button.
            if (isAccountBalanceLow) {
                // The weighted spacer takes up the row's remaining width and pushes the Top-up
                // button towards the end.
                Spacer(modifier = Modifier.weight(1f))

                val buttonShape = RoundedCornerShape(6.dp)
                val buttonBorder = BorderStroke(
                    width = 1.dp, color = color_8B8DC7
                )
                val colors = ButtonDefaults.buttonColors(
                    backgroundColor = pure_white_color,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc
                )
                // Tapping the button forwards straight to onClickTopUp. The 28dp minimum height
                // keeps it usable while the row has no vertical padding.
                TextButton(
                    onClick = { onClickTopUp() },
                    colors = colors,
                    enabled = true,
                    shape = buttonShape,
                    border = buttonBorder,
                    modifier = Modifier
                        .wrapContentWidth()
                        .heightIn(min = 28.dp)
                        .padding(0.dp)
                ) {
                    Text(text = stringResource(com.cysaria.common.R.string.common_top_up), style = RtaOneTheme.typography.bodyRegular.copy(color = pure_blue_color, fontSize = 12.sp))
                }
            }

        }
    }
}

@Composable
fun CheckInStatus() {
}

@Composable
private fun reservePayButton(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit = {}
) = ButtonData(
    buttonText = text,
    startPadding = 12, endPadding = 12, topPadding = 12, bottomPadding = 12,
    roundedCorner = 6,
    backgroundColor = pure_blue_color,
    enabled = enabled,
    customWidth = -1,
    customHeight = 48,
    viewSize = "custom",
    btnFontSize = 10,
    textStyle = RtaOneTheme.typography.bodyRegular.copy(
        color = pure_white_color
    ),
    action = {
        onClick()
    }
)

/**
 * Supplies the default paymentOptionData: one option of type ParkingAccountPay. The sheet reads
 * the first option's price as the account balance.
 */
fun smartParkingPaymentMethods() = listOf(
    PaymentOptionData(
        1, true, true, false, ParkingEnumPaymentOptions.ParkingAccountPay
    )
)
