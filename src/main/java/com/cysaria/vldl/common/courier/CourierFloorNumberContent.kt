/*
 * Shows the floor number block: a grey caption, a numeric text field bound to the shared
 * CourierDriverState, and an animated error slot. It has the same three-argument function shape as
 * the apartment block, so CourierFloorNumberItem can wrap it with composableLambda and pass it as
 * AnimatedVisibility content. Field focus and edit events go to the events callback with the
 * FloorNumber keys.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.events.AddressTypeEventsKey
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.Color_53565A
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.R

import kotlin.jvm.internal.Lambda

/**
 * Holds the state read by each invocation and the event sink passed on to the text field.
 */
internal class CourierFloorNumberContent(
    private val state: CourierDriverState,
    private val events: (CommonEvent) -> Unit,
    private val dirty: Int
) : Lambda<Unit>(3), Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(visibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                -611909335,
                changed,
                -1,
                "com.cysaria.vldl.common.courier.CourierAddressBottomSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CourierAddressBottomSheet.kt:230)"
            )
        }
        // Unlike the apartment block, the caption here does not depend on the address type; the
        // same floor label is used for all address types.
        Column(Modifier) {
            Text(
                text = stringResource(R.string.floor_number_label),
                color = Color_53565A,
                fontSize = 12.sp,
                style = RtaOneTheme.typography.headingTwoRegular
            )
            // The value comes from state.floorNumber and the border from state.borderFN. The
            // FloorNumberFocused and FloorNumberChanged names keep these events apart from the
            // apartment field's. The number keyboard with a Next action moves focus on instead of
            // closing the keyboard.
            RTAOneTextField(
                Modifier.padding(top = 4.dp),
                stringResource(R.string.floor_number_label),
                state.floorNumber,
                state.borderFN,
                false,
                events,
                AddressTypeEventsKey.FloorNumberFocused.name,
                AddressTypeEventsKey.FloorNumberChanged.name,
                KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                )
            )
            // The error message shows only while showFloorNumberError is true.
            AnimatedVisibility(
                visible = state.showFloorNumberError,
                content = `ComposableSingletons$CourierAddressBottomSheetKt`.`lambda-3`
            )
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
