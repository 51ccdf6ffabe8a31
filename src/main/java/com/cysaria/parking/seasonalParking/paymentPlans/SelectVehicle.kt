/*
 * Renders the vehicle-selection card of the seasonal parking payment plan: a grey header, a hint
 * naming a three-vehicle limit, a row of three dashed slots and an info note. All slot decoration
 * is read by position from state.selectedVehiclesList, at indexes 0, 1 and 2, so the slots change
 * only when the caller passes a new state. Requests to add a vehicle go out through openSheet with
 * SelectVehicleBottomSheet. Removal goes out through events as a DeleteVehicleOnClick component
 * change whose value names the slot. The composable never changes the list itself; it only reads
 * state and emits callbacks.
 */
package com.cysaria.parking.seasonalParking.paymentPlans

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SeasonalParkingPaymentPlansKeys
import com.cysaria.common.ui.theme.Color_53565A
import com.cysaria.common.ui.theme.Color_88B0EE
import com.cysaria.common.ui.theme.Color_A9AAAC
import com.cysaria.common.ui.theme.Color_E7EFFC
import com.cysaria.common.ui.theme.Color_E8E8F4
import com.cysaria.common.ui.theme.Color_F6F6F6
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.parking.R as ParkingR

/**
 * Every parameter has a default, so the composable can be called with no arguments; with the
 * defaults, openSheet and events do nothing and the slots are drawn from a default-constructed
 * SeasonalPaymentPlanState.
 */
@Composable
internal fun SelectVehicle(
    openSheet: (PaymentPlansBottomSheet) -> Unit = {},
    closeSheet: () -> Unit = {},
    state: SeasonalPaymentPlanState = SeasonalPaymentPlanState(),
    events: (CommonEvent) -> Unit = {},
) {
    // Outer card, inset 16dp at the sides and 20dp at the top and bottom; its border is the same
    // white as its fill, so no outline shows against it.
    Card(
        modifier =
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 20.dp),
        shape = RoundedCornerShape(6.dp),
        border = BorderStroke(1.dp, Color.White),
        backgroundColor = Color.White,

    ) {
        // Stacks the header, hint, slot row, info box and spacers from top to bottom, aligned to
        // the start; its height follows the content.
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        )
        {
            // The 4dp padding comes before clip and background in the chain, so the grey band is
            // inset 4dp from the card's top and sides, and only its top two corners are rounded to
            // follow the card's 6dp corners.
            Box(
                modifier= Modifier.padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .height(50.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                    .background(Color_F6F6F6),
                contentAlignment = Alignment.CenterStart
            ){Text(
                text = stringResource(id = ParkingR.string.parking_select_veh) + " (s)",
                modifier = Modifier.padding(start = 12.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 14.sp,
                ),
            )}


            // Built as one annotated string so that its parts can take different weights; it reads
            // as an opening bracket, the resource text, a space, then the count and vehicles word
            // in bold, and a closing bracket.
            Text(
                text = buildAnnotatedString {
                    append("(")
                    withStyle(SpanStyle(fontWeight = FontWeight.Normal)) {
                        append(stringResource(ParkingR.string.parking_add_vehicles_upto))
                    }
                    // Separates the normal and bold parts; without it the two resource strings
                    // would run together.
                    append(" ")
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        // The count 3 is a literal here, separate from the size < 3 checks in the
                        // click handlers, so the hint and those checks agree only while both say
                        // three.
                        append("3 " + stringResource(ParkingR.string.parking_vehicles))
                    }
                    append(")")
                },
                modifier = Modifier.padding(start = 20.dp, top = 10.dp),
                style =
                RtaOneTheme.typography.bodyRegular.copy(
                    color = Color_53565A,
                    fontSize = 10.sp,
                ),
            )

            // Dashed outline drawn around each vehicle slot
            val stroke =
                Stroke(
                    width = 1f,
                    miter = 6f,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f),
                )
            // Three equal slots: each Box takes weight(1f), so each gets a third of the row width.
            // The first two keep a 5dp end gap and the last has none, so the row ends flush with
            // its own 10dp end padding. The stroke's width and dash lengths are raw pixels, not
            // dp.
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 10.dp, top = 15.dp, end = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top ){
                // First slot, for index 0. Its fill turns Color_E8E8F4 as soon as any vehicle is
                // held, while the other two slots stay white and show a solid border instead.
                Box(
                    modifier=Modifier.weight(1f).padding(end = 5.dp)
                        .height(100.dp)
                        .background(
                            if(state.selectedVehiclesList.isEmpty()){pure_white_color}else{   Color_E8E8F4},
                            RoundedCornerShape(6.dp)
                        )
                        .drawBehind {
                            // drawBehind comes after background in the chain, so the dashed
                            // rounded rectangle is painted over the fill but under the slot's
                            // content; the 6dp radius is converted to pixels to match the
                            // background shape.
                            drawRoundRect(
                                color = Color(0xFFA9AAAC),
                                size = size,
                                style = stroke,
                                cornerRadius = CornerRadius(6.dp.toPx()),
                            )
                        },

                    contentAlignment = Alignment.TopStart
                ) {
                    // Fills the slot with a card that has an unspecified background colour and
                    // zero elevation; it holds the plus icon.
                    Card(
                        modifier= Modifier.fillMaxSize(),
                        shape = RoundedCornerShape(6.dp),
                        backgroundColor = Color.Unspecified,
                        elevation = 0.dp,
                    ) {
                        // In this slot only the 25dp plus icon takes taps, while in the third slot
                        // the whole card does.
                        Icon(
                            painter = painterResource(R.drawable.icon_seasonal_plus),
                            contentDescription = "Seasonal_PlusIcon",
                            modifier = Modifier.height(25.dp).width(25.dp)
                                .clickable {
                                    // The first slot's plus icon and the third slot's card both
                                    // open the picker only while fewer than three vehicles are
                                    // held; a change to the limit has to be made in both places.
                                    if(state.selectedVehiclesList.size < 3){
                                        // Example: with two vehicles held, 2 < 3 and the sheet
                                        // opens; with three held, the tap does nothing.
                                        openSheet(PaymentPlansBottomSheet.SelectVehicleBottomSheet)
                                    }
                                },
                            tint = Color.Unspecified
                        )
                    }
                    // The remove badge for this slot appears as soon as the list holds one entry.
                    if (state.selectedVehiclesList.isNotEmpty()){
                        // Aligned to the Box's top-end corner and offset 4dp right and 6dp up, so
                        // the badge sits across the slot's corner and partly outside it.
                        Icon(
                            painter = painterResource(ParkingR.drawable.seasonal_cancel_vehicle_icon),
                            contentDescription = "Cancel",
                            modifier = Modifier
                                .align(Alignment.TopEnd).offset(4.dp, (-6).dp)
                                .noRippleClickable {
                                    // The view model removes the vehicle, and the slots redraw
                                    // only when the new state comes back.
                                    // Removing index 0 shifts every later vehicle left by one. The
                                    // old second vehicle becomes the first, which per the info
                                    // text below is the active one.
                                    events(CommonEvent.ComponentChangedEvent(SeasonalParkingPaymentPlansKeys.DeleteVehicleOnClick.name, "first"))
                                },
                            tint = Color.Unspecified,
                        )
                    }
                }
                // Second slot, for index 1. The solid Color_A9AAAC border appears only when index
                // 1 exists; otherwise a 0dp width and a transparent colour leave just the dashed
                // outline.
                Box(
                    modifier=Modifier.weight(1f).padding(end = 5.dp)
                        .height(100.dp)
                        .background(pure_white_color, RoundedCornerShape(6.dp))
                        .drawBehind {
                            drawRoundRect(
                                color = Color(0xFFA9AAAC),
                                size = size,
                                style = stroke,
                                cornerRadius = CornerRadius(6.dp.toPx()),
                            )
                        }
                        .border(width= if(state.selectedVehiclesList.getOrNull(1) != null){1.dp}else{0.dp}, color = if(state.selectedVehiclesList.getOrNull(1) != null){  Color_A9AAAC}else{  Color.Transparent}
                            , shape = RoundedCornerShape(6.dp)
                        ),

                    contentAlignment = Alignment.TopStart
                ) {
                    Card(
                        modifier= Modifier.fillMaxSize(),
                        shape = RoundedCornerShape(6.dp),
                        backgroundColor = Color.Unspecified,
                        elevation = 0.dp,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.icon_seasonal_plus),
                            contentDescription = "Seasonal_PlusIcon",
                            modifier = Modifier.height(25.dp).width(25.dp),
                            tint = Color.Unspecified
                        )
                    }
                    // Uses the same getOrNull(1) test as the border above, so the border and the
                    // remove badge always appear together.
                    if (state.selectedVehiclesList.getOrNull(1) != null){
                        Icon(
                            painter = painterResource(ParkingR.drawable.seasonal_cancel_vehicle_icon),
                            contentDescription = "Cancel",
                            modifier = Modifier
                                .align(Alignment.TopEnd).offset(4.dp, (-6).dp)
                                .noRippleClickable {
                                    // Value "second" names index 1. Slots are drawn by position,
                                    // so whatever sits at index 1 in the returned list fills this
                                    // slot next.
                                    events(CommonEvent.ComponentChangedEvent(SeasonalParkingPaymentPlansKeys.DeleteVehicleOnClick.name, "second"))
                                },
                            tint = Color.Unspecified
                        )
                    }
                }
                // Third slot, for index 2, with 0dp end padding as the row's last cell; its border
                // rules match the second slot.
                Box(
                    modifier=Modifier.weight(1f).padding(end = 0.dp)
                        .height(100.dp)
                        .background(pure_white_color, RoundedCornerShape(6.dp))
                        .drawBehind {
                            drawRoundRect(
                                color = Color(0xFFA9AAAC),
                                size = size,
                                style = stroke,
                                cornerRadius = CornerRadius(6.dp.toPx()),
                            )
                        }
                        .border(width= if(state.selectedVehiclesList.getOrNull(2) != null){1.dp}else{0.dp}, color = if(state.selectedVehiclesList.getOrNull(2) != null){  Color_A9AAAC}else{  Color.Transparent}
                            , shape = RoundedCornerShape(6.dp)
                        ),

                    contentAlignment = Alignment.TopStart){
                    // Here the whole card takes taps, with no ripple. It still takes taps when the
                    // slot shows a vehicle, but a vehicle at index 2 means the list size is at
                    // least three, so the check below blocks the sheet.
                    Card(
                        modifier= Modifier.fillMaxSize().noRippleClickable {
                            // Opens the picker only while a slot is left for another vehicle.
                            if(state.selectedVehiclesList.size < 3){
                                openSheet(PaymentPlansBottomSheet.SelectVehicleBottomSheet)
                            }

                        },
                        shape = RoundedCornerShape(6.dp),
                        backgroundColor = Color.Unspecified,
                        elevation = 0.dp,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.icon_seasonal_plus),
                            contentDescription = "Seasonal_PlusIcon",
                            modifier = Modifier.height(25.dp).width(25.dp),
                            tint = Color.Unspecified
                        )
                    }
                    // The badge appears only when index 2 exists, which also means the list is
                    // full and the taps above are ignored.
                    if (state.selectedVehiclesList.getOrNull(2) != null){
                        Icon(
                            painter = painterResource(ParkingR.drawable.seasonal_cancel_vehicle_icon),
                            contentDescription = "Cancel",
                            modifier = Modifier
                                .align(Alignment.TopEnd).offset(4.dp, (-6).dp)
                                .noRippleClickable {
                                    // Value "third" identifies index 2 to the events handler.
                                    events(CommonEvent.ComponentChangedEvent(SeasonalParkingPaymentPlansKeys.DeleteVehicleOnClick.name, "third"))
                                },
                            tint = Color.Unspecified
                        )
                    }}
            }
            // Gap between the slot row and the info box.
            Spacer(modifier = Modifier.height(16.dp))

            // Info box with a light blue fill and a 1dp Color_88B0EE border, inset 12dp from the
            // card's sides; the background and the border share the same 6dp shape, so their
            // corners line up.
            Box(modifier = Modifier.padding(horizontal = 12.dp).fillMaxWidth().background(Color_E7EFFC, RoundedCornerShape(6.dp))
                .border(width = 1.dp,  Color_88B0EE, shape = RoundedCornerShape(6.dp)),contentAlignment = Alignment.TopStart){
                Row(
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // A null contentDescription keeps the icon out of accessibility services,
                    // leaving the message to the text beside it.
                    Icon(
                        painter = painterResource(R.drawable.info_colored_icon),
                        contentDescription = null,
                        modifier = Modifier.wrapContentSize(),
                        tint = Color.Unspecified
                    )
                    // The \n forces a line break after the first clause. The rule it states
                    // follows list order: the vehicle at index 0, shown in the first slot, is the
                    // one described as active.
                    Text(
                        text = "1st added vehicle will be active,\nyou can activate another vehicle from your dashboard",
                        modifier = Modifier.padding(start = 8.dp),
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            color = pure_black_color,
                            fontSize = 12.sp
                        ),
                    )
                }}
            // Bottom spacing inside the card, below the info box.
            Spacer(modifier = Modifier.height(20.dp))

        }
    }
}
