/*
 * Lays out the traffic-file link form's plate row from LinktfnState: a fixed 96x48dp box showing
 * the chosen plate code, and a text field for the plate number that takes the rest of the width.
 * Tapping the box only asks the caller to open the VehiclePlate sheet, and the chosen code comes
 * back later through state.vehicleCode on a recomposition. Each edit of the number goes to events
 * tagged VEHICLE_PLATE_NUMBER_CHANGED, and focusing the field sends PLATE_NUMBER_FOCUSED. The
 * state holder therefore owns both values and both border colours, and this function keeps no
 * state of its own.
 */
package com.cysaria.profile.trafficfile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.LinkTFNEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.utils.color_A7A9A9

/**
 * The plate of the vehicle once its category is chosen: the plate code, picked from the category's codes in a
 * sheet (a dashed box until one is chosen), and the plate number typed beside it.
 */
@Composable
fun VehicleCategoryList(
    dashedStroke: Stroke,
    specialStroke: Stroke,
    events: (CommonEvent) -> Unit,
    openSheet: (CommonBottomSheetScreen) -> Unit,
    state: LinktfnState,
) {
    // A null vehicleCode becomes empty here, so every empty check below treats "never chosen" and
    // "cleared" alike.
    val code = state.vehicleCode.orEmpty()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .width(96.dp)
                .height(48.dp)
                .drawBehind {
                    // The border is drawn behind the content, not set as a border modifier, so
                    // that its stroke can switch between dashed (no code) and special (code set)
                    // while keeping the colour from state and a 6dp corner.
                    drawRoundRect(
                        color = state.vehicleCodeBorder,
                        style = if (code.isEmpty()) dashedStroke else specialStroke,
                        cornerRadius = CornerRadius(6.dp.toPx())
                    )
                }
                .noRippleClickable { openSheet(CommonBottomSheetScreen.VehiclePlate) },
            contentAlignment = Alignment.Center
        ) {
            // With no code, the placeholder string shows in the lighter grey. Once a code is set,
            // the code itself shows in the darker grey.
            Text(
                text = code.ifEmpty { stringResource(R.string.common_plate_code_placeholder) },
                color = if (code.isEmpty()) color_A7A9A9 else color_53565A,
                fontSize = 13.sp,
                style = RtaOneTheme.typography.bodyRegular
            )
        }
        // weight(1f) gives the field all the width left after the 96dp box and the 8dp spacing.
        RTAOneTextField(
            modifier = Modifier.weight(1f),
            placeholder = stringResource(R.string.common_plate_number_placeholder),
            value = state.vehiclePlateNumber,
            readOnly = false,
            onValueChange = events,
            componentId = LinkTFNEvents.VEHICLE_PLATE_NUMBER_CHANGED.name,
            focusEvent = LinkTFNEvents.PLATE_NUMBER_FOCUSED.name,
            borderColor = state.vehiclePlateNumberBorder,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done, keyboardType = KeyboardType.Number)
        )
    }
}
