/*
 * Shows the apartment or office number block inside an animated-visibility slot: a small grey
 * caption, a numeric text field bound to the shared CourierDriverState, and an error slot. The
 * class is a three-argument function taking the AnimatedVisibilityScope, the Composer and change
 * bits, so a parent can wrap an instance with composableLambda and hand it to AnimatedVisibility
 * as content. The state is read again on each invocation, so the label, value, border and error
 * visibility follow whatever the state holds at that moment. Focus and edit events from the field
 * go to the events callback, tagged with AddressTypeEventsKey names.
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
 * Holds the state read by each invocation and the event sink passed on to the text field; the
 * visibility scope passed to invoke is not used by the body.
 */
internal class CourierApartmentNumberContent(
    private val state: CourierDriverState,
    private val events: (CommonEvent) -> Unit,
    private val dirty: Int
) : Lambda<Unit>(3), Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(visibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // Trace start and end are both guarded by the same isTraceInProgress check, so they are
        // emitted as a pair or not at all.
        if (isTraceInProgress()) {
            traceEventStart(
                1967459370,
                changed,
                -1,
                "com.cysaria.vldl.common.courier.CourierAddressBottomSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CourierAddressBottomSheet.kt:270)"
            )
        }
        Column(Modifier) {
            Text(
                text = if (state.isApartment) {
                    stringResource(R.string.appartment_number_label)
                } else {
                    stringResource(R.string.appartment_office_number_label)
                },
                color = Color_53565A,
                fontSize = 12.sp,
                style = RtaOneTheme.typography.headingTwoRegular
            )
            // The second argument repeats the caption's isApartment choice, so caption and field
            // text always agree. The value comes from state.apartmentNumber and the border from
            // state.borderAN. The two AddressTypeEventsKey names mark focus and change events from
            // this field.
            RTAOneTextField(
                Modifier.padding(top = 4.dp),
                if (state.isApartment) {
                    stringResource(R.string.appartment_number_label)
                } else {
                    stringResource(R.string.appartment_office_number_label)
                },
                state.apartmentNumber,
                state.borderAN,
                false,
                events,
                AddressTypeEventsKey.ApartmentNumberFocused.name,
                AddressTypeEventsKey.ApartmentNumberChanged.name,
                KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                )
            )
            // The error slot animates in while showApartmentNumberError is true; its content is a
            // fixed shared lambda that takes nothing from this state.
            AnimatedVisibility(
                visible = state.showApartmentNumberError,
                content = `ComposableSingletons$CourierAddressBottomSheetKt`.`lambda-4`
            )
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
