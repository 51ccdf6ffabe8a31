/*
 * Renders the body of a bottom sheet for choosing which secondary vehicle on a pod parking permit
 * to activate, and reports the choice as an event. The outer composable builds a fixed header,
 * notices and one radio row for each of the permit card's secondary vehicles, and each row is
 * drawn by the composable below it. The selection is not held here: the caller passes the current
 * plate in and gets taps through onOptionSelected, so it must feed the new value back for the rows
 * and the Activate button to update. Activate sends an event and then closes the sheet, while
 * Cancel only closes it.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.PlateByType
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.PlateDetails
import com.cysaria.common.dao.PodPermitCardObject
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PodParkingSwitchPlatesKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_88B0EE
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_E7EFFC
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.gray_color_50
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.parking.R
import com.cysaria.parking.seasonalParking.parkingPermits.SwitchPlatesMainState

/**
 * Stateless sheet body: every row is redrawn from selectedOption, and closing goes through
 * closeSheet, so hiding the sheet and resetting the selection are both up to the caller. When
 * events is left at its default, Activate does nothing beyond closing the sheet.
 */
@Composable
fun SwitchVehicleForPodBottomSheetContent(
    selectedOption: PlateDetails?,
    onOptionSelected: (PlateDetails) -> Unit,
    events: (CommonEvent) -> Unit = {},
    closeSheet: () -> Unit,
    state: SwitchPlatesMainState,
    permtCardData:PodPermitCardObject
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 42.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Centres the short 32 by 3 dp divider below, which is drawn as a small bar at the top of
        // the sheet.
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }

        Spacer(modifier = Modifier.height(10.dp))

        // Header strip with only its top corners rounded; clip comes before background, so the
        // grey fill follows the rounded shape.
        Box(
            Modifier
                .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                .height(50.dp)
                .fillMaxWidth()
                .clip(
                    shape = RoundedCornerShape(
                        topStart = 6.dp, topEnd = 6.dp
                    )
                )
                .background(color_F6F6F6),
            Alignment.CenterStart
        ) {
            Text(
                modifier = Modifier.padding(start = 12.dp),
                style = RtaOneTheme.typography.semiBoldHeading.copy(
                    fontSize = 14.sp
                ),
                text = stringResource(R.string.activate_additional_vehicle)
            )
        }
        Spacer(modifier = Modifier.height(15.dp))
        Text(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            style = RtaOneTheme.typography.bodyRegular.copy(color = color_53565A,fontSize = 12.sp),
            text = stringResource(R.string.to_add_or_remove_a_secondary_vehicle_on_your_permit_please_visit_www_rta_ae),

            )

        Spacer(modifier = Modifier.height(16.dp))

        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth(),
            color = RtaOneTheme.colors.grayColor20
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Only the prompt sits inside the semi-bold black span; the trailing space is appended
        // outside it, and the Text style's grey colour applies only to text outside the span.
        val selectPlatePrompt = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = color_black,
                    fontWeight = FontWeight.SemiBold,
                )
            ) {
                append(stringResource(R.string.plesae_select_plate_to_activate))
            }
            append(" ")
        }

        Text(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            style = RtaOneTheme.typography.bodyRegular.copy(color = color_53565A,fontSize = 12.sp),
            text = selectPlatePrompt,
        )

        Spacer(modifier = Modifier.height(8.dp))

        /*Activation duration of a vehicle is 60 minutes*/
        Box(
            Modifier
                .fillMaxWidth()
                .background(
                    color_E7EFFC, shape = RoundedCornerShape(6.dp)
                )
                .border(1.dp, color_88B0EE, shape = RoundedCornerShape(6.dp))
                .padding(start = 8.dp, end = 8.dp),
            Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                Arrangement.Start,
                Alignment.CenterVertically
            ) {
                // Color.Unspecified keeps the drawable's own colours instead of tinting it with
                // the content colour.
                Icon(
                    painter = painterResource(id = com.cysaria.common.R.drawable.info_colored_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 6.dp),
                    tint = Color.Unspecified
                )

                val text=buildAnnotatedString {
                    withStyle(
                        SpanStyle(

                            color = color_black,

                            )
                    ) {
                        append(stringResource(R.string.activation_duration_of_a_vehicle_is_60_minutes))
                    }
                }

                Text(
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(color = pure_black_color,fontSize = 12.sp),
                    text = text
                )

            }
        }

        // Together with the next spacer, this leaves a 30 dp gap above the vehicle list.
        Spacer(modifier = Modifier.height(15.dp))

        Spacer(modifier = Modifier.height(15.dp))

        // The 10 dp horizontal padding adds to the sheet's 16 dp content padding, so the rows
        // start 26 dp from the sheet's edge.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        )
        {
            // Rows are rebuilt from the permit card on every recomposition. An empty list shows no
            // rows, and Activate then stays disabled unless the caller passes a non-null
            // selectedOption.
            val secondaryVehiclesList:List<PlateDetails> = permtCardData.getSecondaryVehicles()
            // Selection is matched with ==, so PlateDetails equality decides which row is marked.
            // Two equal entries would both show as selected, and tapping either one reports that
            // row's own item.
            secondaryVehiclesList.forEach { item ->
                PodParkingSwitchVehicleRB(
                    isSelected = item == selectedOption,
                    onSelected = { onOptionSelected(item) },
                    selectedColor = pure_blue_color,
                    unSelectedColor = color_A9AAAC,
                    item = item,
                    selectedVehicle=selectedOption
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        }

        Spacer(modifier = Modifier.height(15.dp))
        // Two weighted boxes split the row evenly between Cancel and Activate. The Cancel box's 40
        // dp bottom padding sets the row's height, while Activate stays aligned to the top.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp, end = 12.dp, bottom = 40.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Cancel dismisses the sheet without sending any event and without clearing
                // selectedOption.
                TextButton(
                    onClick = {
                        closeSheet()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp),
                    shape = RoundedCornerShape(6.dp),
                    border = BorderStroke(1.dp, pure_blue_color),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.White,
                        disabledBackgroundColor = color_CACBCB,
                        disabledContentColor = color_gray_fonc
                    )
                ) {
                    Text(
                        text = stringResource(id = R.string.cancel),
                        color = pure_blue_color,
                        textAlign = TextAlign.Center
                    )
                }
            }

            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 3.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Activate is enabled only once a plate is selected. Its event carries the whole
                // permit card under the ActivateVehiclePodOnClick key, not the selected plate, so
                // the handler must get the choice from its own state. The event is sent before
                // closeSheet, so it goes out even if closing removes this composable.
                TextButton(
                    onClick = {
                        events(
                            CommonEvent.ComponentObjectChangedEvent(
                                PodParkingSwitchPlatesKeys.ActivateVehiclePodOnClick.name,
                                permtCardData
                            )
                        )
                        closeSheet()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp),
                    enabled = selectedOption != null,
                    shape = RoundedCornerShape(6.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = color_171C8F,
                        disabledBackgroundColor = color_CACBCB,
                        disabledContentColor = color_gray_fonc
                    )
                ) {
                    Text(
                        text = stringResource(id = R.string.activate),
                        color = pure_white_color,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }

        // Adds to the column's 42 dp bottom padding, giving 57 dp below the button row.
        Spacer(modifier = Modifier.height(15.dp))
    }
}

/**
 * Seasonal Parking Switch Vehicle RadioButton
 *
 * @param isSelected Selection State value of the [RadioButton]
 * @param onSelected Action to perform when button is selected
 * @param selectedColor Color when [RadioButton] is selected
 * @param unSelectedColor Color when [RadioButton] is not selected
 */
@Composable
fun PodParkingSwitchVehicleRB(
    isSelected: Boolean = true,
    onSelected: () -> Unit = {},
    selectedColor: Color = pure_blue_color,
    unSelectedColor: Color = color_gray,
    item:PlateDetails= PlateDetails(),
    selectedVehicle:PlateDetails?=null
) {

    // True only when this row's plate equals the caller's selection; because item is never null, a
    // null selectedVehicle always gives false here.
    val isEqual=item == selectedVehicle

    // The whole row is the tap target, without a ripple. The radio button's own onClick calls the
    // same onSelected, so tapping either one has the same effect.
    Row(
        modifier = Modifier
            .noRippleClickable(onClick = onSelected)
            .fillMaxWidth(1f)
            .height(66.dp)
            .background(pure_white_color, shape = RoundedCornerShape(6.dp))
            .border(
                1.dp,
                if(selectedVehicle==null) gray_color_50 else {
                    // The border is blue only for the selected row, and with no selection every
                    // row is grey. For example, selectedVehicle = A with item = B gives grey, and
                    // item = A gives blue.
                    if (isEqual)pure_blue_color else gray_color_50

                         },
                RoundedCornerShape(6.dp)
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // The radio follows selectedVehicle and ignores the isSelected parameter, while the plate
        // drawn below uses isSelected. The bottom sheet passes values that agree, but other
        // callers must keep the two consistent.
        RadioButton(
            modifier = Modifier
                .size(18.dp)
                .padding(start = 20.dp, end = 15.dp),
            selected = selectedVehicle != null && isEqual,
            onClick = { onSelected() },
            colors = RadioButtonDefaults.colors(
                selectedColor = selectedColor,
                unselectedColor = unSelectedColor,
            )
        )
        Spacer(modifier = Modifier.width(15.dp))

        // Every row shows the same fixed label; only the plate drawn at the end tells the rows
        // apart.
        Text(
            text = stringResource(R.string.secondary_vehicle),
            color = RtaOneTheme.colors.grayColor100,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp, lineHeight = 0.sp),
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 10.dp)
        )

        // The weighted spacer pushes the plate image to the row's end, after the fixed label.
        Spacer(modifier = Modifier.weight(1f))

        // Throws when plateNumber or coldescEng is null, since each is forced with !!; a null or
        // non-numeric sourceId falls back to 2, as on the permit's own screen.
        PlateByType(item.sourceId?.toIntOrNull() ?: 2, item.plateNumber!!, item.coldescEng!!, isSelected)
        Spacer(modifier = Modifier.width(15.dp))

    }
}
